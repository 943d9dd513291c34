package com.mg.sqsdk;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mg.gamesdk.ApiCallback;
import com.mg.gamesdk.LogoutCallback;
import com.mg.gamesdk.MGGameSDK;
import com.mg.gamesdk.bean.PayParams;
import com.mg.gamesdk.bean.UserExtraData;
import com.mg.gamesdk.util.XmlUtil;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class MyWebViewClient extends CacheWebViewClient {

    public MyWebViewClient(Activity activity) {
        super(activity);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogHelper.logD("shouldOverrideUrlLoading==>"+url);
        if (url.startsWith("http") || url.startsWith("https")) {
            return super.shouldOverrideUrlLoading(webView, url);
        } else if (!isGamePage(webView)) {
            // A command arriving while another page is shown is dropped without effect.
            return true;
        } else if (url.startsWith("mjsdkapi://login")) {
            login(webView);
        } else if (url.startsWith("mjsdkapi://logout")) {
            logout(webView);
        } else if (url.startsWith("mjsdkapi://role")) {
            submitRoleInfo(url);
        } else if(url.startsWith("mjsdkapi://pay")){
            pay(url);
        }
        // Returning true stops the WebView from loading any non-web URL, including unknown
        // mjsdkapi commands.
        return true;
    }

    /** Commands are taken only while the view shows a page of MG_GAME_URL's scheme, host and port. */
    private boolean isGamePage(WebView webView) {
        // Comparing the encoded authority checks host and port together, so a page on port 8443
        // does not match a game URL without a port.
        Uri game = Uri.parse(XmlUtil.getStringValue(mActivity, "MG_GAME_URL"));
        // String.valueOf turns a null current URL into the text "null", which parses with no
        // scheme and so cannot match a game URL that has one.
        Uri page = Uri.parse(String.valueOf(webView.getUrl()));
        return TextUtils.equals(game.getScheme(), page.getScheme())
                && TextUtils.equals(game.getEncodedAuthority(), page.getEncodedAuthority());
    }

    private void login(final WebView webView) {
        LogHelper.logD("game_login");
        MGGameSDK.getInstance().login(mActivity, new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                LogHelper.logD("game_login_success="+resultMsg);
                try {
                    JSONObject uidInfo = new JSONObject(resultMsg);
                    // Only state 1 is answered; any other state gets no reply to the page.
                    if (uidInfo.optInt("state") == 1) {
                        JSONObject dataInfo = uidInfo.optJSONObject("data");
                        String mjsessionid = dataInfo.optString("code");
                        String muid = dataInfo.optString("uid");
                        // The values are placed raw inside single quotes, giving
                        // loginRespond('1','<uid>','<code>') with data.code as the session id.
                        webView.loadUrl("javascript:loginRespond('1','"+muid+"','"+mjsessionid+"')");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                // Failures are only logged, and the page receives no callback.
                LogHelper.logD("game_login_fail="+resultMsg);
            }
        });
    }

    private void logout(final WebView webView) {
        LogHelper.logD("game_logout");
        MGGameSDK.getInstance().logout(new LogoutCallback() {
            @Override
            public void onLogout() {
                // The reload is the page's only signal that logout finished.
                webView.reload();
            }
        });
    }

    private void submitRoleInfo(String url) {
        try {
            String serverId = URLUtil.getValueByName(url, "server_id");
            // Only the name fields are URL-decoded; IDs, level and time pass through as they
            // appear in the query.
            String serverName = URLDecoder.decode(URLUtil.getValueByName(url, "server_name"));
            String roleId = URLUtil.getValueByName(url, "role_id");
            String roleName = URLDecoder.decode(URLUtil.getValueByName(url, "role_name"));
            String level = URLUtil.getValueByName(url, "role_level");
            String update_time = URLUtil.getValueByName(url, "update_time");
            UserExtraData data = new UserExtraData();
            data.serverId = serverId;
            data.serverName = serverName;
            data.roleId = roleId;
            data.roleName = roleName;
            data.roleLevel = level;
            data.updateTime = update_time;
            MGGameSDK.getInstance().submitExtraData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pay(String url) {
        try {
            String serverId = URLUtil.getValueByName(url, "server_id");
            String roleId = URLUtil.getValueByName(url, "role_id");
            String roleName = URLDecoder.decode(URLUtil.getValueByName(url, "role_name"));
            String level = URLUtil.getValueByName(url, "role_level");
            // cp_order_num and total_fee are handed on as text without any check of format or
            // range.
            String order = URLUtil.getValueByName(url, "cp_order_num");
            String amount = URLUtil.getValueByName(url, "total_fee");
            String ext = URLUtil.getValueByName(url, "ext");
            URLUtil.getValueByName(url, "appstore_id");
            PayParams info = new PayParams();
            info.serverId = serverId;
            info.roleId = roleId;
            info.roleName = roleName;
            info.roleLevel = level;
            info.totalFee = amount;
            info.ext = ext;
            info.cpOrderNum = order;
            MGGameSDK.getInstance().pay(mActivity, info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
