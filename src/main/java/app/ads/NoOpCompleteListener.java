/*
 * Shared completion listener whose callback only asks whether the task succeeded and ignores the
 * answer, so completion has no effect.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NoOpCompleteListener implements OnCompleteListener<Void> {
    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener();

    @Override
    public final void onComplete(Task<Void> task) {
        task.isSuccessful();
    }
}
