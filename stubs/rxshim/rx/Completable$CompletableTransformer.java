package rx;

/**
 * Stand-in for RxJava 1.1's Completable.CompletableTransformer, which RxLifecycle 0.6.1 (the last
 * version with the API the app calls) implements and which later RxJava 1.x renamed
 * Completable.Transformer. RxJava 1.1 itself can't be used here: under Robolectric it looks up
 * android.os.Build through the system class loader, where Android is not set up.
 */
public interface Completable$CompletableTransformer extends rx.functions.Func1<rx.Completable, rx.Completable> {
}
