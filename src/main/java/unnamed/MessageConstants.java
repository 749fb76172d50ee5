/*
 * Two groups of int constants. In both groups each constant's value is the number in its name, so
 * a name and its value are interchangeable. No value repeats within either group, so each constant
 * can serve as its own case label in a switch.
 */
package unnamed;

public class MessageConstants {
    /**
     * Command codes grouped by thousands. Most groups run without gaps, but several start at 1
     * rather than 0 within their thousand, so a code computed by arithmetic on a group base may
     * land on a value that no constant defines.
     */
    public static class Commands {
    /**
     * Codes 1000 to 1007, eight values with no gaps.
     */
    public static final int code1000 = 1000;
    public static final int code1001 = 1001;
    public static final int code1002 = 1002;
    public static final int code1003 = 1003;
    public static final int code1004 = 1004;
    public static final int code1005 = 1005;
    public static final int code1006 = 1006;
    public static final int code1007 = 1007;
    
    /**
     * Codes 2001 to 2008; this group has no 2000.
     */
    public static final int code2001 = 2001;
    public static final int code2002 = 2002;
    public static final int code2003 = 2003;
    public static final int code2004 = 2004;
    public static final int code2005 = 2005;
    public static final int code2006 = 2006;
    public static final int code2007 = 2007;
    public static final int code2008 = 2008;
    
    /**
     * Codes 3000 to 3022, twenty-three values with no gaps.
     */
    public static final int code3000 = 3000;
    public static final int code3001 = 3001;
    public static final int code3002 = 3002;
    public static final int code3003 = 3003;
    public static final int code3004 = 3004;
    public static final int code3005 = 3005;
    public static final int code3006 = 3006;
    public static final int code3007 = 3007;
    public static final int code3008 = 3008;
    public static final int code3009 = 3009;
    public static final int code3010 = 3010;
    public static final int code3011 = 3011;
    public static final int code3012 = 3012;
    public static final int code3013 = 3013;
    public static final int code3014 = 3014;
    public static final int code3015 = 3015;
    public static final int code3016 = 3016;
    public static final int code3017 = 3017;
    public static final int code3018 = 3018;
    public static final int code3019 = 3019;
    public static final int code3020 = 3020;
    public static final int code3021 = 3021;
    public static final int code3022 = 3022;
    
    /**
     * Codes 4000 to 4013, fourteen values with no gaps.
     */
    public static final int code4000 = 4000;
    public static final int code4001 = 4001;
    public static final int code4002 = 4002;
    public static final int code4003 = 4003;
    public static final int code4004 = 4004;
    public static final int code4005 = 4005;
    public static final int code4006 = 4006;
    public static final int code4007 = 4007;
    public static final int code4008 = 4008;
    public static final int code4009 = 4009;
    public static final int code4010 = 4010;
    public static final int code4011 = 4011;
    public static final int code4012 = 4012;
    public static final int code4013 = 4013;
    
    /**
     * Codes 5001 to 5017; this group has no 5000. The blank lines split it into runs of five,
     * five, four and three, but the values stay continuous across those breaks.
     */
    public static final int code5001 = 5001;
    public static final int code5002 = 5002;
    public static final int code5003 = 5003;
    public static final int code5004 = 5004;
    public static final int code5005 = 5005;

    public static final int code5006 = 5006;
    public static final int code5007 = 5007;
    public static final int code5008 = 5008;
    public static final int code5009 = 5009;
    public static final int code5010 = 5010;

    public static final int code5011 = 5011;
    public static final int code5012 = 5012;
    public static final int code5013 = 5013;
    public static final int code5014 = 5014;

    public static final int code5015 = 5015;
    public static final int code5016 = 5016;
    public static final int code5017 = 5017;

    /**
     * Codes 6000 to 6055, the largest group at fifty-six values. The blank lines divide the list
     * into runs but leave no numeric gap, so every value from 6000 through 6055 has a constant.
     */
    public static final int code6000 = 6000;
    public static final int code6001 = 6001;
    public static final int code6002 = 6002;
    public static final int code6003 = 6003;
    public static final int code6004 = 6004;
    public static final int code6005 = 6005;
    public static final int code6006 = 6006;
    public static final int code6007 = 6007;
    public static final int code6008 = 6008;
    public static final int code6009 = 6009;
    public static final int code6010 = 6010;

    public static final int code6011 = 6011;
    public static final int code6012 = 6012;
    public static final int code6013 = 6013;
    public static final int code6014 = 6014;
    public static final int code6015 = 6015;

    public static final int code6016 = 6016;
    public static final int code6017 = 6017;
    public static final int code6018 = 6018;
    public static final int code6019 = 6019;
    public static final int code6020 = 6020;

    public static final int code6021 = 6021;
    public static final int code6022 = 6022;
    public static final int code6023 = 6023;
    public static final int code6024 = 6024;
    public static final int code6025 = 6025;
    public static final int code6026 = 6026;
    public static final int code6027 = 6027;
    public static final int code6028 = 6028;
    public static final int code6029 = 6029;
    public static final int code6030 = 6030;

    public static final int code6031 = 6031;
    public static final int code6032 = 6032;
    public static final int code6033 = 6033;
    public static final int code6034 = 6034;
    public static final int code6035 = 6035;

    public static final int code6036 = 6036;
    public static final int code6037 = 6037;
    public static final int code6038 = 6038;
    public static final int code6039 = 6039;

    public static final int code6040 = 6040;
    public static final int code6041 = 6041;
    public static final int code6042 = 6042;

    public static final int code6043 = 6043;
    public static final int code6044 = 6044;

    public static final int code6045 = 6045;
    public static final int code6046 = 6046;
    public static final int code6047 = 6047;

    public static final int code6048 = 6048;
    public static final int code6049 = 6049;

    public static final int code6050 = 6050;
    public static final int code6051 = 6051;
    public static final int code6052 = 6052;
    public static final int code6053 = 6053;
    public static final int code6054 = 6054;
    public static final int code6055 = 6055;
    /**
     * Codes 7001 to 7007 follow 6055 with no blank line and have no 7000.
     */
    public static final int code7001 = 7001;
    public static final int code7002 = 7002;
    public static final int code7003 = 7003;
    public static final int code7004 = 7004;
    public static final int code7005 = 7005;
    public static final int code7006 = 7006;
    public static final int code7007 = 7007;
    
    /**
     * Codes 8000 to 8043 with no gaps, forty-four values in all.
     */
    public static final int code8000 = 8000;
    public static final int code8001 = 8001;
    public static final int code8002 = 8002;
    public static final int code8003 = 8003;
    public static final int code8004 = 8004;
    public static final int code8005 = 8005;
    public static final int code8006 = 8006;
    public static final int code8007 = 8007;
    public static final int code8008 = 8008;
    /**
     * code8043 is listed out of order between code8008 and code8009. Its value is still 8043, so
     * it is the highest code in this group, not the ninth.
     */
    public static final int code8043 = 8043;

    public static final int code8009 = 8009;
    public static final int code8010 = 8010;
    public static final int code8011 = 8011;
    public static final int code8012 = 8012;
    public static final int code8013 = 8013;
    public static final int code8014 = 8014;
    public static final int code8015 = 8015;
    public static final int code8016 = 8016;
    public static final int code8017 = 8017;
    public static final int code8018 = 8018;
    public static final int code8019 = 8019;
    public static final int code8020 = 8020;

    public static final int code8021 = 8021;
    public static final int code8022 = 8022;
    public static final int code8023 = 8023;
    public static final int code8024 = 8024;
    public static final int code8025 = 8025;
    public static final int code8026 = 8026;
    public static final int code8027 = 8027;
    public static final int code8028 = 8028;
    public static final int code8029 = 8029;

    /**
     * The 8030 to 8031 run and the runs around it continue the 8000 group without gaps.
     */
    public static final int code8030 = 8030;
    public static final int code8031 = 8031;

    public static final int code8032 = 8032;
    public static final int code8033 = 8033;
    public static final int code8034 = 8034;
    public static final int code8035 = 8035;

    public static final int code8036 = 8036;
    public static final int code8037 = 8037;
    public static final int code8038 = 8038;
    public static final int code8039 = 8039;
    public static final int code8040 = 8040;
    public static final int code8041 = 8041;
    public static final int code8042 = 8042;
    }
    
    /**
     * Mode values 1 to 10, each equal to the number in its name. No mode has the value 0, so an
     * int field left at its default 0 matches none of them.
     */
    public static class Modes {
        public static final int mode1 = 1;
        public static final int mode2 = 2;
        public static final int mode3 = 3;
        public static final int mode4 = 4;
        public static final int mode5 = 5;
        public static final int mode6 = 6;
        public static final int mode7 = 7;
        public static final int mode8 = 8;
        public static final int mode9 = 9;
        public static final int mode10 = 10;
    }
}
