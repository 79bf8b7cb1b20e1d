/*
 * Runs one of three unrelated UI actions on a single target object, chosen by the kind code fixed
 * at construction. Kind 0 removes a ripple from a RippleHostView. Kind 1 starts document analysis
 * from a DocumentCameraFragment. Every other kind starts a device-info request from a
 * SplashFragment and subscribes to its result. The target must have the type its kind expects, or
 * the cast in run throws ClassCastException.
 */
package androidx.compose.material.ripple;

import com.gallaza.gallazaSdk.api.initialization.GallazaSettingsV2;
import com.gallaza.gallazaSdk.idenfycore.extensions.rxextensions.RetryWhenErrorKt;
import documentanalysis.ui.JalnoTixDetectionView;
import app.sydevio.DocumentCameraFragment;
import app.sydevio.EmptyAction;
import app.faceauth.ResponseHandler;
import app.faceauth.SplashFragment;
import faceauth2.ErrorForwarder;
import faceauth2.FaceAuthViewModel;
import app.flow.MultiStepLambda;
import app.flow.ProviderLoginOrFaceTokenAction;
import app.dialog.DeviceInfoApi;
import app.gallaza.viewmodel.GallazaFlowViewModel;
import app.session.CoroutineProvider;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap;
import mapping.TokenResultMapper;
import okhttp3.ResponseBody;
import xo.n_2;

public final class SwitchRunnable implements Runnable {
    /**
     * Picks the branch in run: 0, 1, or any other value for the SplashFragment branch.
     */
    public final int kind;
    public final Object target;

    public SwitchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((RippleHostView) obj).removeRipple();
                return;
            case 1: {
                DocumentCameraFragment fragment = (DocumentCameraFragment) obj;
                // the static value read here is not used
                int marker = DocumentCameraFragment.CLASS_MARKER;
                n_2.f(fragment, "this$0");
                // The analyzing flag is set before the detection view is asked to analyze, and it
                // is set even when that view is null.
                fragment.getViewModel().getAnalysisState().setAnalyzing(true);
                JalnoTixDetectionView detectionView = fragment.jalsaRelView;
                // When the detection view field is null, the analyzing flag is the only change.
                if (detectionView != null) {
                    detectionView.analyze(fragment.getViewModel().getAnalysisState().viewFinder, EmptyAction.INSTANCE);
                }
                return;
            }
            default: {
                SplashFragment fragment = (SplashFragment) obj;
                // the static value read here is not used
                int marker = SplashFragment.CLASS_MARKER;
                n_2.f(fragment, "this$0");
                GallazaFlowViewModel mainViewModel = fragment.gallazaMainViewModel;
                // When the field is null, n_2.l runs with the field's name; if it returns, throw
                // null raises a NullPointerException. The field is read again before each later
                // use and checked the same way.
                if (mainViewModel == null) {
                    n_2.l("gallazaMainViewModel");
                    throw null;
                }
                GallazaSettingsV2 settings = mainViewModel.getGallazaSettings();
                GallazaFlowViewModel mainViewModel2 = fragment.gallazaMainViewModel;
                if (mainViewModel2 == null) {
                    n_2.l("gallazaMainViewModel");
                    throw null;
                }
                // Copies the face authentication token into the settings' auth token. This must
                // come before the auth token is read below, because that read supplies the value
                // sent in the request.
                settings.setAuthToken(mainViewModel2.getGallazaSettings().getFaceAuthenticationInitialization().getFaceAuthenticationToken());
                FaceAuthViewModel faceAuthViewModel = fragment.faceAuthenticationViewModel;
                if (faceAuthViewModel == null) {
                    n_2.l("faceAuthenticationViewModel");
                    throw null;
                }
                GallazaFlowViewModel mainViewModel3 = fragment.gallazaMainViewModel;
                if (mainViewModel3 == null) {
                    n_2.l("gallazaMainViewModel");
                    throw null;
                }
                String authToken = mainViewModel3.getGallazaSettings().getAuthToken();
                ResponseHandler responseHandler = new ResponseHandler(fragment, 0);
                n_2.f(authToken, "token");
                // The view model's device-info use case is cast to DeviceInfoApi, so any other
                // implementation throws ClassCastException here.
                Single<ResponseBody> request = ((DeviceInfoApi) faceAuthViewModel.getSetDeviceInfoUseCase()).sendDeviceInfo(authToken);
                CoroutineProvider schedulers = faceAuthViewModel.getRxJavaUtils();
                // subscribeOn is applied before the retry wrapper, so every subscription to the
                // request starts on the io scheduler, including any the wrapper makes.
                Single retried = RetryWhenErrorKt.retryWhenError(request.subscribeOn(schedulers.getIo()), 5, 5L, false);
                ProviderLoginOrFaceTokenAction tokenAction = new ProviderLoginOrFaceTokenAction(faceAuthViewModel, authToken, 1);
                TokenResultMapper mapper = new TokenResultMapper(tokenAction, 3);
                retried.getClass();
                // The response is flat-mapped through TokenResultMapper, which wraps a
                // ProviderLoginOrFaceTokenAction built for the same token. observeOn then moves
                // the outcome to the main scheduler, so both consumers below run there.
                Single mapped = new SingleFlatMap<>(retried, mapper).observeOn(schedulers.getMain());
                // On success, MultiStepLambda gets the view model and a ResponseHandler bound to
                // the fragment. Errors go to an ErrorForwarder built for the view model.
                MultiStepLambda successAction = new MultiStepLambda(faceAuthViewModel, responseHandler, 1);
                io.flutter.plugins.sharedpreferences.SharedPreferencesCallbackConsumer onSuccess = new io.flutter.plugins.sharedpreferences.SharedPreferencesCallbackConsumer(successAction, 2);
                ErrorForwarder errorForwarder = new ErrorForwarder(faceAuthViewModel, 0);
                io.flutter.plugins.sharedpreferences.SharedPreferencesConsumer onError = new io.flutter.plugins.sharedpreferences.SharedPreferencesConsumer(errorForwarder, 2);
                // ConsumerSingleObserver calls exactly one of the two consumers: the success one
                // with the value, or the error one with the throwable.
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
                mapped.subscribe(observer);
                // The observer is added to the view model's composite disposable after
                // subscribing, so the running request is held together with the model's other
                // subscriptions.
                faceAuthViewModel.getCompositeDisposable().add(observer);
                return;
            }
        }
    }
}
