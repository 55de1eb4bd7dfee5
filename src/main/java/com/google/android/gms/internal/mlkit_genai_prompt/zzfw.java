/*
 * Links a source future to a shared close signal. zza wraps the source in a new future and queues
 * a task that fails the wrapper with an error from the given zzhy. zzd closes this object and runs
 * every queued task. A call to zza that comes after the close runs its task at once. The lock zza
 * guards both the queue zzb and the closed flag zzc.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import androidx.core.view.WindowCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.List;

public final class zzfw {
    public final ListenableFuture zza(ListenableFuture future, zzhy failureSource) {
        zzfw propagator = this;
        return WindowCompat.getFuture(completer -> {
            // Cancelling the returned future cancels the source future, without interrupting it.
            completer.addCancellationListener(new zzfs(future), zzky.zzb());

            Runnable setFailure = new zzft(completer, failureSource);

            Object lock = propagator.zza;
            // This check and zzd's update of the flag use the same lock. So each task is either
            // queued before the close and run by zzd, or it sees the closed flag and runs here. No
            // task is lost or run twice.
            synchronized (lock) {
                if (propagator.zzc) {
                    setFailure.run();
                } else {
                    List<Runnable> pendingTasks = propagator.zzb;
                    pendingTasks.add(setFailure);
                }
            }

            zzki.zzj(future,
                    new zzfv(propagator, completer, setFailure), zzky.zzb());

            return "FailureSignal.propagate";
        });
    }

    // Removes a pending task; it must still be pending unless this has already been closed.
    public static void zzc(zzfw propagator,
                           Runnable runnable) {
        synchronized (propagator.zza) {
            boolean remove = propagator.zzb.remove(runnable);
            if (!remove && !propagator.zzc) {
                // A task that is missing while this is still open was never queued or was already
                // removed.
                throw new zzhz();
            }
        }
    }

    // Marks this as closed and runs every task that was still pending.
    public final void zzd() {
        List<Runnable> tasks;
        // The flag is set and the queue emptied under the lock, so a later zza call runs its own
        // task instead of queuing it.
        synchronized (zza) {
            zzc = true;
            tasks = zzil.zzj(zzb);
            zzb.clear();
        }
        int taskCount = tasks.size();
        // The tasks run after the lock is released, so a task that calls back into this object
        // cannot deadlock on zza.
        for (int i = 0; i < taskCount; i++) {
            Runnable task = tasks.get(i);
            task.run();
        }
    }

    private final Object zza = new Object();
    private final List<Runnable> zzb = new ArrayList();
    private boolean zzc;
}
