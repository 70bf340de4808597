// Stand-in for reCAPTCHA RecaptchaAction: the named action a token is asked for.
package com.google.android.recaptcha;

public class RecaptchaAction {

    public final String action;

    public RecaptchaAction(String action) {
        this.action = action;
    }
}
