package unnamed;

import android.app.Activity;
import android.content.Context;

import com.solrolor.lib.UserSession;
import com.solrolor.lib.bean.GetAuthorityDataResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The permission guide's items, from the server's authority data cached by UserSession: an item is
 * done once its setting has been opened. getValue is a decoder of the app's hidden strings; its key
 * is not in this copy, so it returns its argument unchanged (README, "Hidden strings").
 */
public class ConfigStrings {
    private final GetAuthorityDataResponse.DatasBean data;
    private final Activity activity;

    public ConfigStrings(GetAuthorityDataResponse.DatasBean data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }

    /** Opens the setting that the item names. */
    public void open() {
        getAction(data).execute(activity);
    }

    /** The items still to open (done false) or opened (done true); null when nothing is cached. */
    public static List<GetAuthorityDataResponse.DatasBean> getPermissionList(Context context, boolean done) {
        GetAuthorityDataResponse authority = UserSession.loadAuthorityData(context);
        if (authority == null) {
            return null;
        }
        List<GetAuthorityDataResponse.DatasBean> list = new ArrayList<>();
        for (GetAuthorityDataResponse.DatasBean item : authority.getDatas()) {
            if (getAction(item).isShown(context) == done) {
                list.add(item);
            }
        }
        return list;
    }

    public static ParamKeys getAction(GetAuthorityDataResponse.DatasBean data) {
        ParamKeys action = new PermissionShownFlag(data.getType());
        action.setting = data.getSetting();
        return action;
    }

    public static String getValue(String value) {
        return value;
    }
}
