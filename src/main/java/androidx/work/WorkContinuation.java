/*
 * Abstract base that gathers many unrelated callback contracts (loader creation, font-callback
 * posting, action-bar hooks, future compare-and-set steps, ad-load callbacks and more) into one
 * type. Subclasses tell themselves apart by the $r8$classId integer, which the constructors set
 * and toString reads. Subclasses supply the abstract members. The non-abstract hooks give default
 * results, so a subclass need override only the ones it uses. The two callback*Async methods hand
 * work to the main thread without blocking the caller.
 */
package androidx.work;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegateImpl$ActionModeCallbackWrapperV9;
import androidx.appcompat.view.ActionMode;
import androidx.concurrent.futures.AbstractResolvableFuture;
import androidx.concurrent.futures.AbstractResolvableFuture$Listener;
import androidx.concurrent.futures.AbstractResolvableFuture$Waiter;
import androidx.core.content.res.ResourcesCompat$FontCallback$$ExternalSyntheticLambda0;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.app.LoaderManagerImpl;
import androidx.paging.Pager$$ExternalSynthetic$IA0;
import androidx.work.impl.WorkerWrapper$$ExternalSyntheticLambda0;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.internal.ads.zzfsp;
import com.google.android.gms.internal.ads.zzfsy;
import com.google.android.gms.internal.ads.zzfuw;

import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class WorkContinuation {
    /**
     * Picks the subclass role. Whichever constructor runs sets it once, and toString branches on
     * it.
     */
    public int $r8$classId;

    /**
     * With no arguments the id defaults to 2.
     */
    public WorkContinuation() {
        this(2, 0);
    }

    public WorkContinuation(int i) {
        this.$r8$classId = i;
    }

    /**
     * The second argument is ignored and only i is stored, so (5, 9) gives an id of 5.
     */
    public WorkContinuation(int i, int i2) {
        this.$r8$classId = i;
    }

    /**
     * The argument only picks this overload; it is not stored, and the id becomes 3.
     */
    public WorkContinuation(Object argument) {
        this(3, 0);
    }

    /**
     * The marker only picks this overload, and the id is always 14.
     */
    public WorkContinuation(Pager$$ExternalSynthetic$IA0 marker) {
        this.$r8$classId = 14;
    }

    /**
     * The cast requires the owner to also implement ViewModelStoreOwner, otherwise a
     * ClassCastException is thrown. The loader manager is bound to both the lifecycle and that
     * owner's view-model store.
     */
    public static LoaderManagerImpl getInstance(LifecycleOwner lifecycleOwner) {
        return new LoaderManagerImpl(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }

    public static zzfsp zzc(zzfsy source) {
        return new zzfsp(source);
    }

    /**
     * A new Handler on the main Looper queues the runnable. This returns at once, and the runnable
     * later runs on the UI thread whatever thread called it.
     */
    public final void callbackFailAsync(int i) {
        new Handler(Looper.getMainLooper()).post(new ResourcesCompat$FontCallback$$ExternalSyntheticLambda0(this, i, 0));
    }

    /**
     * Posts to the main thread the same way as callbackFailAsync, but the runnable carries the
     * typeface instead of an int.
     */
    public final void callbackSuccessAsync(Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(new WorkerWrapper$$ExternalSyntheticLambda0(this, 2, typeface));
    }

    /**
     * This and the other non-abstract hooks are defaults. They report false, return null or do
     * nothing unless a subclass overrides them.
     */
    public boolean canReverse() {
        return false;
    }

    public boolean closeOptionsMenu() {
        return false;
    }

    public String getDeviceCacheFlag() {
        return null;
    }

    public String getMetadataFlag() {
        return null;
    }

    public String getRemoteConfigFlag() {
        return null;
    }

    public boolean invalidateOptionsMenu() {
        return false;
    }

    public void onConfigurationChanged(android.content.res.Configuration configuration) {
    }

    public void onDestroy() {
    }

    public boolean onMenuKeyEvent(KeyEvent keyEvent) {
        return false;
    }

    public boolean openOptionsMenu() {
        return false;
    }

    public void reverse() {
    }

    public ActionMode startActionMode(AppCompatDelegateImpl$ActionModeCallbackWrapperV9 appCompatDelegateImpl$ActionModeCallbackWrapperV9) {
        return null;
    }

    @Override
    public String toString() {
        // Only id 12 builds its own text, taken from zza(). Every other id falls back to Object's
        // identity string. With id 12, a null zza() throws NullPointerException here.
        switch (this.$r8$classId) {
            case 12:
                return zza().toString();
            default:
                return super.toString();
        }
    }

    public abstract Result await(TimeUnit timeUnit);

    public abstract boolean casListeners(AbstractResolvableFuture abstractResolvableFuture, AbstractResolvableFuture$Listener listener, AbstractResolvableFuture$Listener listener2);

    public abstract boolean casValue(AbstractResolvableFuture abstractResolvableFuture, Object obj, Object obj2);

    public abstract boolean casWaiters(AbstractResolvableFuture abstractResolvableFuture, AbstractResolvableFuture$Waiter waiter, AbstractResolvableFuture$Waiter waiter2);

    public abstract boolean collapseActionView();

    public abstract void dispatchMenuVisibilityChanged(boolean z);

    public abstract int getDisplayOptions();

    public abstract Context getThemedContext();

    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    public abstract void onAdLoaded(Object obj);

    public abstract View onFindViewById(int i);

    public abstract void onFontRetrievalFailed(int i);

    public abstract void onFontRetrieved(Typeface typeface);

    public abstract void onFontRetrieved(Typeface typeface, boolean z);

    public abstract boolean onHasView();

    public abstract boolean onKeyShortcut(int i, KeyEvent keyEvent);

    public abstract void putNext(AbstractResolvableFuture$Waiter waiter, AbstractResolvableFuture$Waiter waiter2);

    public abstract void putThread(AbstractResolvableFuture$Waiter waiter, Thread thread);

    public abstract void setDefaultDisplayHomeAsUpEnabled(boolean z);

    public abstract void setDisplayHomeAsUpEnabled(boolean z);

    public abstract void setHomeButtonEnabled();

    public abstract void setShowHideAnimationEnabled(boolean z);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setWindowTitle(CharSequence charSequence);

    public abstract void start();

    public abstract void stop();

    public abstract int zza(zzfuw zzfuw);

    public abstract Object zza();

    public abstract void zzb(zzfuw zzfuw, Set set);

    public abstract void zzb(FrameLayout frameLayout);

    public abstract void zzc();

    public abstract void zzd(View view);

    public abstract void zze();
}
