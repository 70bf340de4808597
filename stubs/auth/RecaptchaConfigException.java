// Stand-in for Firebase Auth's reCAPTCHA config error: the reCAPTCHA config could not be fetched.
package auth;

public class RecaptchaConfigException extends Exception {

    public RecaptchaConfigException(String message) {
        super(message);
    }
}
