// Stand-in for Play Core TaskCompletionSource: owns the task that a review request or flow completes.
package async;

import androidx.emoji2.text.s_2;

public class TaskSource {

    public final s_2 task = new s_2();
}
