// Stand-in for reCAPTCHA RecaptchaTasksClient: runs an action and gives a task with its token.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {

    Task executeTask(RecaptchaAction action);
}
