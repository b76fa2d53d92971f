/*
 * Drives a phone-and-code login screen. It checks the input, shows a loading state on the
 * fragment, and hands the current user's id with the phone, and the code where one is given, to a
 * ModelRequestHelper built with a reference to this presenter. showMessage and showError both
 * route their text to the fragment's displayMessage.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.garrilix.walk.auth.fragment.MessageAuthFragment;

public class LoginPresenter {

    private MessageAuthFragment fragment;
    private ModelRequestHelper authPresenter;

    public LoginPresenter(Activity activity, MessageAuthFragment messageAuthFragment) {
        fragment = messageAuthFragment;
        authPresenter = new ModelRequestHelper(this);
    }

    public void goBack() {
        if (fragment != null) {
            fragment.finish();
        }
    }

    /**
     * Only a phone that passes checkPhone gets the loading state and the request. Otherwise a
     * toast is shown and nothing is sent.
     */
    public void sendCode(String phone) {
        if (checkPhone(phone)) {
            fragment.showLoading("正在获取验证码", true);
            authPresenter.requestCancel(UserManager.getInstance().getUserId(), phone);
        }
    }

    public void login(String phone, String code) {
        // The phone is checked first, and && stops at the first false, so when both fields are bad
        // only the phone toast appears.
        if (checkPhone(phone) && checkCode(code)) {
            fragment.showLoading("正在认证...", true);
            authPresenter.requestUpdate(UserManager.getInstance().getUserId(), phone, code);
        }
    }

    public void onLoginClick() {
        if (fragment != null) {
            fragment.clearInput();
        }
    }

    public void showMessage(String result) {
        if (fragment != null) {
            fragment.displayMessage(result);
        }
    }

    public void showError(String result) {
        if (fragment != null) {
            fragment.displayMessage(result);
        }
    }


    private boolean checkCode(String code) {
        if (code == null || TextUtils.isEmpty(code)) {
            fragment.showToast("请输入验证码");
            return false;
        }
        return true;
    }

    private boolean checkPhone(String phone) {
        if (phone == null || TextUtils.isEmpty(phone)) {
            fragment.showToast("请输入电话号码");
            return false;
        }
        // Only the length is checked, so any 11 characters pass, digits or not.
        if (phone.length() != 11) {
            fragment.showToast("请输入11位电话号码");
            return false;
        }
        return true;
    }
}
