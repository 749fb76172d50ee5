/*
 * Gathers resource ids under nested holder classes so screens can write ResIds.Layout.x,
 * ResIds.Id.x and so on; it has no logic of its own. Each field copies the R field of the same
 * name, so both always hold the same int. Renaming or deleting a resource means changing the field
 * here too, or this class stops compiling. Holders that differ only in case or ending, such as
 * Layout and layout or Id and id, are separate classes, and a name resolves only in the one that
 * declares it.
 */
package unnamed;

/**
 * The app's R under the nested names the screens use: every field is the R value of the same
 * name (StepIds: b_close is a style, ic_head_default a drawable, the steps are ids).
 */
public final class ResIds {
    /**
     * Private and empty: the class holds only constants, so no instance is ever made.
     */
    private ResIds() {
    }

    /**
     * Layout resources, listed in alphabetical order ignoring case; a new entry goes where it
     * sorts and must match an R.layout name exactly.
     */
    public static final class Layout {
        public static final int about_dialog_layout = R.layout.about_dialog_layout;
        public static final int activity_customerservice = R.layout.activity_customerservice;
        public static final int activity_double_open = R.layout.activity_double_open;
        public static final int activity_double_open_new = R.layout.activity_double_open_new;
        public static final int activity_new_about = R.layout.activity_new_about;
        public static final int activity_new_login = R.layout.activity_new_login;
        public static final int activity_new_vip = R.layout.activity_new_vip;
        public static final int activity_newbie = R.layout.activity_newbie;
        public static final int activity_pay = R.layout.activity_pay;
        public static final int activity_permission = R.layout.activity_permission;
        public static final int activity_user_center = R.layout.activity_user_center;
        public static final int activity_web = R.layout.activity_web;
        public static final int ad_dialog_content_layout = R.layout.ad_dialog_content_layout;
        public static final int anim_dialog_ex_layout = R.layout.anim_dialog_ex_layout;
        public static final int anim_dialog_layout = R.layout.anim_dialog_layout;
        public static final int change_voice_item = R.layout.change_voice_item;
        /**
         * This name and updatearm64_diaglog_layout must stay spelled exactly as their R.layout
         * entries are.
         */
        public static final int crash_meun_dialog_layout = R.layout.crash_meun_dialog_layout;
        public static final int customdialog_layout = R.layout.customdialog_layout;
        public static final int notice_dialog_layout = R.layout.notice_dialog_layout;
        public static final int set_crash_detail_view = R.layout.set_crash_detail_view;
        public static final int special_dialog_layout = R.layout.special_dialog_layout;
        public static final int updatearm64_diaglog_layout = R.layout.updatearm64_diaglog_layout;
        public static final int viewpager_item = R.layout.viewpager_item;
    }

    /**
     * A lower-case holder for two dialog layouts that Layout does not list; only
     * ResIds.layout.options_dialog_layout exists, not ResIds.Layout.options_dialog_layout.
     */
    public static final class layout {
        public static final int options_dialog_layout = R.layout.options_dialog_layout;
        public static final int setting_dialog_layout = R.layout.setting_dialog_layout;
    }

    /**
     * View ids in alphabetical order ignoring case; each is an R.id value, so findViewById finds
     * the same view with either form.
     */
    public static final class Id {
        public static final int about_layout = R.id.about_layout;
        public static final int aboutLogo = R.id.aboutLogo;
        public static final int ad_root_content = R.id.ad_root_content;
        public static final int anim_back_view = R.id.anim_back_view;
        public static final int anim_container = R.id.anim_container;
        public static final int back = R.id.back;
        public static final int banner_view = R.id.banner_view;
        /**
         * The numbered sets barBeauty1 to 4 and barBigEye1 to 4, and txtBeauty and txtBigEye
         * further down, need one R.id per number; adding a number means adding an id in the layout
         * as well as here.
         */
        public static final int barBeauty1 = R.id.barBeauty1;
        public static final int barBeauty2 = R.id.barBeauty2;
        public static final int barBeauty3 = R.id.barBeauty3;
        public static final int barBeauty4 = R.id.barBeauty4;
        public static final int barBigEye1 = R.id.barBigEye1;
        public static final int barBigEye2 = R.id.barBigEye2;
        public static final int barBigEye3 = R.id.barBigEye3;
        public static final int barBigEye4 = R.id.barBigEye4;
        public static final int barLvjing = R.id.barLvjing;
        /**
         * The barNew names share suffixes with the txtNew ids below, such as barNewBizi and
         * txtNewBizi. barNewBigeye and txtNewBigEye differ in case, so a name built from one
         * suffix will not find the other.
         */
        public static final int barNewBigeye = R.id.barNewBigeye;
        public static final int barNewBizi = R.id.barNewBizi;
        public static final int barNewEtou = R.id.barNewEtou;
        public static final int barNewThinface = R.id.barNewThinface;
        public static final int barNewXiaba = R.id.barNewXiaba;
        public static final int barNewZuiba = R.id.barNewZuiba;
        public static final int beauty_layout = R.id.beauty_layout;
        public static final int beauty_text = R.id.beauty_text;
        public static final int bigeye_layout = R.id.bigeye_layout;
        public static final int bigeye_text = R.id.bigeye_text;
        public static final int btn_enter = R.id.btn_enter;
        public static final int btnDownloadArm = R.id.btnDownloadArm;
        public static final int btnExit = R.id.btnExit;
        public static final int btnLogout = R.id.btnLogout;
        public static final int btnPay = R.id.btnPay;
        public static final int btnYinsi = R.id.btnYinsi;
        public static final int cb_direct = R.id.cb_direct;
        public static final int cb_framefast = R.id.cb_framefast;
        public static final int cb_read = R.id.cb_read;
        public static final int cb_writefast = R.id.cb_writefast;
        public static final int change_voice_recycler = R.id.change_voice_recycler;
        public static final int changevoice_text = R.id.changevoice_text;
        public static final int effect_setup = R.id.effect_setup;
        public static final int filter_text = R.id.filter_text;
        public static final int fl_content_container = R.id.fl_content_container;
        public static final int id_index_gallery_item_image = R.id.id_index_gallery_item_image;
        public static final int indicator = R.id.indicator;
        public static final int info = R.id.info;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_close = R.id.iv_close;
        public static final int iv_ismember = R.id.iv_ismember;
        public static final int iv_loading = R.id.iv_loading;
        public static final int iv_memberimg = R.id.iv_memberimg;
        public static final int iv_qqlogin = R.id.iv_qqlogin;
        public static final int iv_wxlogin = R.id.iv_wxlogin;
        public static final int ivOpenSkip = R.id.ivOpenSkip;
        public static final int ivSuperBeauty = R.id.ivSuperBeauty;
        public static final int layout_newbeauty1 = R.id.layout_newbeauty1;
        public static final int layout_newbeauty2 = R.id.layout_newbeauty2;
        public static final int layout_newbeauty3 = R.id.layout_newbeauty3;
        public static final int layout_oldbigeye = R.id.layout_oldbigeye;
        public static final int layout_oldthinface = R.id.layout_oldthinface;
        public static final int layoutBeauty4 = R.id.layoutBeauty4;
        public static final int layoutOpenSkip = R.id.layoutOpenSkip;
        public static final int layoutSuperBeauty = R.id.layoutSuperBeauty;
        /**
         * ll_permissionlist, ll_donepermissionlist, rv_permissionlist and rv_donepermissionlist
         * are four separate ids, each found on its own.
         */
        public static final int ll_donepermissionlist = R.id.ll_donepermissionlist;
        public static final int ll_error = R.id.ll_error;
        public static final int ll_main = R.id.ll_main;
        public static final int ll_minpayinfo = R.id.ll_minpayinfo;
        public static final int ll_pay_contain = R.id.ll_pay_contain;
        public static final int ll_permissionlist = R.id.ll_permissionlist;
        public static final int login_btn = R.id.login_btn;
        public static final int login_getcode = R.id.login_getcode;
        public static final int login_name_text = R.id.login_name_text;
        public static final int login_password_text = R.id.login_password_text;
        public static final int lvjing_layout = R.id.lvjing_layout;
        public static final int lvjing_params_layout = R.id.lvjing_params_layout;
        public static final int lvjing_recycler = R.id.lvjing_recycler;
        public static final int myProgressBar = R.id.myProgressBar;
        public static final int notice_layout = R.id.notice_layout;
        public static final int options_layout = R.id.options_layout;
        public static final int options_title = R.id.options_title;
        public static final int optionsBtnlayout = R.id.optionsBtnlayout;
        public static final int payback = R.id.payback;
        public static final int permission_title = R.id.permission_title;
        public static final int renew = R.id.renew;
        public static final int rl_aboutus = R.id.rl_aboutus;
        public static final int rl_change_app = R.id.rl_change_app;
        public static final int rl_fix = R.id.rl_fix;
        public static final int rl_help = R.id.rl_help;
        public static final int rl_kefu = R.id.rl_kefu;
        public static final int rl_permission = R.id.rl_permission;
        public static final int rl_share = R.id.rl_share;
        public static final int rl_tutorial = R.id.rl_tutorial;
        public static final int rl_user = R.id.rl_user;
        public static final int rv_donepermissionlist = R.id.rv_donepermissionlist;
        public static final int rv_permissionlist = R.id.rv_permissionlist;
        public static final int rv_price = R.id.rv_price;
        public static final int setting = R.id.setting;
        public static final int setting_no_crash = R.id.setting_no_crash;
        public static final int simpleDraweeView = R.id.simpleDraweeView;
        public static final int simpleTitleView = R.id.simpleTitleView;
        public static final int special_layout = R.id.special_layout;
        public static final int special_recycler = R.id.special_recycler;
        public static final int special_text = R.id.special_text;
        public static final int sub_special_layout = R.id.sub_special_layout;
        public static final int textView = R.id.textView;
        public static final int tv_account_name = R.id.tv_account_name;
        public static final int tv_account_time = R.id.tv_account_time;
        public static final int tv_account_time_title = R.id.tv_account_time_title;
        public static final int tv_copyright = R.id.tv_copyright;
        public static final int tv_customer = R.id.tv_customer;
        public static final int tv_error = R.id.tv_error;
        public static final int tv_hyxy = R.id.tv_hyxy;
        public static final int tv_loginout = R.id.tv_loginout;
        /**
         * tv_name, tv_price and tv_pricememo hold the same ints PriceAdapter's holder looks up
         * through R.id, so both forms reach the same views.
         */
        public static final int tv_name = R.id.tv_name;
        public static final int tv_pay = R.id.tv_pay;
        public static final int tv_price = R.id.tv_price;
        public static final int tv_pricedanwei = R.id.tv_pricedanwei;
        public static final int tv_pricememo = R.id.tv_pricememo;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_unregister = R.id.tv_unregister;
        public static final int tv_version = R.id.tv_version;
        public static final int tv_wx = R.id.tv_wx;
        public static final int tv_yhxy = R.id.tv_yhxy;
        public static final int tv_yszc = R.id.tv_yszc;
        public static final int tv_zfb = R.id.tv_zfb;
        public static final int tvAppName = R.id.tvAppName;
        public static final int tvCurrentVersion = R.id.tvCurrentVersion;
        public static final int tvLoad = R.id.tvLoad;
        public static final int tvNoticeText = R.id.tvNoticeText;
        public static final int tvPayPrice = R.id.tvPayPrice;
        public static final int tvPayTitle = R.id.tvPayTitle;
        public static final int tvPayType = R.id.tvPayType;
        public static final int tvShare = R.id.tvShare;
        public static final int tvUpdateArmText1 = R.id.tvUpdateArmText1;
        public static final int tvUpdateArmText2 = R.id.tvUpdateArmText2;
        public static final int tvUpdateArmText3 = R.id.tvUpdateArmText3;
        public static final int txtBeauty1 = R.id.txtBeauty1;
        public static final int txtBeauty2 = R.id.txtBeauty2;
        public static final int txtBeauty3 = R.id.txtBeauty3;
        public static final int txtBeauty4 = R.id.txtBeauty4;
        public static final int txtBiantai = R.id.txtBiantai;
        public static final int txtBigEye1 = R.id.txtBigEye1;
        public static final int txtBigEye2 = R.id.txtBigEye2;
        public static final int txtBigEye3 = R.id.txtBigEye3;
        public static final int txtBigEye4 = R.id.txtBigEye4;
        public static final int txtDirect = R.id.txtDirect;
        public static final int txtKefu = R.id.txtKefu;
        public static final int txtLvjing = R.id.txtLvjing;
        public static final int txtMain = R.id.txtMain;
        public static final int txtNewBigEye = R.id.txtNewBigEye;
        public static final int txtNewBizi = R.id.txtNewBizi;
        public static final int txtNewEtou = R.id.txtNewEtou;
        public static final int txtNewThinface = R.id.txtNewThinface;
        public static final int txtNewXiaba = R.id.txtNewXiaba;
        public static final int txtNewZuiba = R.id.txtNewZuiba;
        public static final int updatearm64_kefu = R.id.updatearm64_kefu;
        public static final int updatearm_layout = R.id.updatearm_layout;
        /**
         * viewPager is a view id, while Layout.viewpager_item is a layout; the two are unrelated
         * ints and cannot stand in for each other.
         */
        public static final int viewPager = R.id.viewPager;
        public static final int vip_time = R.id.vip_time;
        public static final int webview = R.id.webview;
    }

    /**
     * A second, lower-case id holder; back and options_layout appear in both Id and id with the
     * same R.id value, so either name works for them.
     */
    public static final class id {
        public static final int back = R.id.back;
        public static final int contact = R.id.contact;
        public static final int crash = R.id.crash;
        public static final int help = R.id.help;
        public static final int options_layout = R.id.options_layout;
        public static final int options_view = R.id.options_view;
        public static final int setshare = R.id.setshare;
        public static final int setting_layout = R.id.setting_layout;
        public static final int stop_frame = R.id.stop_frame;
        public static final int sub_setting_layout = R.id.sub_setting_layout;
        public static final int use_new_texture = R.id.use_new_texture;
        public static final int vip = R.id.vip;
    }

    /**
     * Only rotate_anim is listed; any other animation has to be read from R.anim.
     */
    public static final class Anim {
        public static final int rotate_anim = R.anim.rotate_anim;
    }

    /**
     * text_un_color is the colour PermissionAdapter gives its rows when done is true; the
     * text_color it uses otherwise has no field here.
     */
    public static final class Color {
        public static final int action_bar = R.color.action_bar;
        public static final int specialtext_color = R.color.specialtext_color;
        public static final int text_un_color = R.color.text_un_color;
    }

    /**
     * Inside ResIds the simple name String means this class, not java.lang.String, so code added
     * here that needs text must write java.lang.String.
     */
    public static final class String {
        public static final int app_name = R.string.app_name;
    }

    /**
     * Strings.app_name and String.app_name are the same R.string value, so getString returns the
     * same text for either.
     */
    public static final class Strings {
        public static final int app_name = R.string.app_name;
    }

    /**
     * All fields are plain ints, so passing b_close or ic_head_default where a view id is expected
     * compiles but does not refer to any view.
     */
    public static final class StepIds {
        public static final int b_close = R.style.b_close;
        /**
         * The four step ids are R.id values and are found with findViewById, like those in Id.
         */
        public static final int first_step = R.id.first_step;
        public static final int fourth_step = R.id.fourth_step;
        public static final int ic_head_default = R.drawable.ic_head_default;
        public static final int second_step = R.id.second_step;
        public static final int third_step = R.id.third_step;
    }
}
