package app.ads;

import g.d.b.b.i.c_2;
import g.d.b.b.i.h_2;

import i.o.b.d_2;

/**
 * Shared completion listener that ignores the result.
 */
public final class NoOpCompleteListener<TResult> implements c_2<Void> {
    public static final NoOpCompleteListener INSTANCE = new NoOpCompleteListener<>();

    @Override
    public final void a(h_2<Void> task) {
        d_2.e(task, "task");
        task.n();
    }
}
