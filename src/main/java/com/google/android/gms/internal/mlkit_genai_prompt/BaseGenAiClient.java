/*
 * Base for generative clients: it locates an AiFeature through the client environment, builds and
 * caches a model through the subclass's createModel, and runs requests as ListenableFuture chains
 * on the environment's executor. Generation goes getCachedModel, then fetchFeature when nothing is
 * cached, then the subclass's generateInternal and processResult; availability, download and base
 * model name use fetchFeature directly. The fetched feature, the model and a first-request flag
 * are shared state read by metrics, and every public chain ends in withErrorHandling so callers
 * see GenAiException failures.
 */
package com.google.android.gms.internal.mlkit_genai_prompt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.genai.common.DownloadCallback;
import com.google.mlkit.genai.common.GenAiException;
import com.google.mlkit.genai.common.StreamingCallback;

import java.time.Duration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicLong;

public abstract class BaseGenAiClient implements AutoCloseable {
    /**
     * Built from a ClientFactory in the constructor; supplies the context, the executor every
     * chain runs on and the feature operations, and is closed by close().
     */
    private final ClientEnvironment environment;
    private final int featureType;
    private final MetricsLogger metricsLogger;
    /**
     * Volatile because it may be written and read on different threads; while null, metrics report
     * feature code -1.
     */
    private volatile AiFeature cachedFeature;
    /**
     * Null until the first getCachedModel chain completes; later calls return it at once, even
     * after close().
     */
    private GenerativeModel2 cachedModel;
    /**
     * True until one generation or run has been logged; close() sets it back so the next logged
     * request counts as first again.
     */
    private boolean firstRequest = true;

    /**
     * Requests time out after ten minutes; a null executor leaves the choice of executor to the
     * builder.
     */
    public BaseGenAiClient(ExecutorService executorService, int featureType, int reserved, MetricsLogger metricsLogger) {
        Context applicationContext = MlKitContext.getInstance().getApplicationContext();
        ClientBuilder builder = ClientFactory.newBuilder(applicationContext);
        builder.setTimeout(Duration.ofMinutes(10L));
        if (executorService != null) {
            builder.setExecutor(executorService);
        }
        ClientFactory clientFactory = builder.build();
        this.environment = new ClientWrapper(clientFactory);
        this.featureType = featureType;
        this.metricsLogger = metricsLogger;
        metricsLogger.logClientCreated();
    }

    public static void recordFailure(BaseGenAiClient baseGenAiClient, GenAiException e) {
        int featureCode = getFeatureCode(baseGenAiClient.cachedFeature);
        MetricsLogger metricsLogger = baseGenAiClient.metricsLogger;
        int code = e.zza;
        // Code 28 is logged as 9; every other code is logged unchanged, e.g. 5 stays 5.
        if (code == 28) {
            code = 9;
        }
        metricsLogger.logGenerationError(featureCode, code);
    }

    /**
     * Same remapping as recordFailure, but logs through logRunError; runInference uses this one,
     * the generation paths use recordFailure.
     */
    public static void recordError(BaseGenAiClient baseGenAiClient, GenAiException e) {
        int featureCode = getFeatureCode(baseGenAiClient.cachedFeature);
        MetricsLogger metricsLogger = baseGenAiClient.metricsLogger;
        int code = e.zza;
        if (code == 28) {
            code = 9;
        }
        metricsLogger.logRunError(featureCode, code);
    }

    private static int getFeatureCode(AiFeature aiFeature) {
        return aiFeature != null ? aiFeature.getFeatureId() : -1;
    }

    @SuppressLint({"WrongConstant"})
    private final ListenableFuture withErrorHandling(ListenableFuture listenableFuture, ErrorHandling errorHandling) {
        // Catches any Throwable, not only exceptions, so every failure reaches ErrorMapper;
        // successful results pass through untouched.
        return FutureUtils.catchingAsync(listenableFuture, Throwable.class, new ErrorMapper(errorHandling),
                this.environment.getExecutor());
    }

    private static final StreamingCallback wrapStreamingCallback(StreamingCallback streamingCallback, long startTime, AtomicLong atomicLong) {
        // Without a caller callback no chunks are timed, so the AtomicLong stays 0 and first-token
        // latency is logged as 0.
        if (streamingCallback != null) {
            return new LatencyTrackingCallback(atomicLong, startTime, streamingCallback);
        }
        return null;
    }

    public abstract GenerativeModel2 createModel(ClientEnvironment clientEnvironment, AiFeature aiFeature);

    public abstract Object generateInternal(Object input, StreamingCallback streamingCallback);

    public abstract Object processResult(Object result);

    public static AiFeature setCachedFeature(BaseGenAiClient baseGenAiClient, AiFeature aiFeature) {
        baseGenAiClient.cachedFeature = aiFeature;
        return aiFeature;
    }

    /**
     * Total latency is now minus startTime, e.g. a start at 5000 ms and finish at 5800 ms logs
     * 800. The first-request flag is read before it is cleared, and the response is returned
     * unchanged.
     */
    public static InferenceResponse recordRunMetrics(BaseGenAiClient baseGenAiClient, long startTime, Object input, InferenceResponse response) {
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        InferenceMetrics inferenceMetrics = new InferenceMetrics();
        inferenceMetrics.setErrorCode(ErrorCode.NO_ERROR);
        inferenceMetrics.setFeatureCode(getFeatureCode(baseGenAiClient.cachedFeature));
        inferenceMetrics.setFirstRequest(baseGenAiClient.firstRequest);
        inferenceMetrics.setTotalLatency(elapsed);
        baseGenAiClient.firstRequest = false;
        baseGenAiClient.metricsLogger.logRun(inferenceMetrics, input, response.getContent(), Duration.ofMillis(elapsed));
        return response;
    }

    @Override
    public final void close() {
        // Only the environment is closed; the cached feature and model are kept.
        this.environment.close();
        this.firstRequest = true;
        this.metricsLogger.logClientClosed();
    }

    /**
     * Returns the cached feature at once when present. Otherwise the AiCore package must be
     * installed at versionCode 193575 or higher; a missing package counts the same as an older one
     * and fails with GenAiException code -101.
     */
    private final synchronized ListenableFuture fetchFeature() {
        if (this.cachedFeature != null) {
            return FutureUtils.immediateFuture(this.cachedFeature);
        }
        ClientEnvironment clientEnvironment = this.environment;
        Context context = clientEnvironment.getContext();
        boolean aiCoreInstalledAndSupported = false;
        try {
            if (context.getPackageManager().getPackageInfo("com.google.android.aicore", 0).versionCode >= 193575) {
                aiCoreInstalledAndSupported = true;
            }
        } catch (PackageManager.NameNotFoundException ignored) {}
        if (!aiCoreInstalledAndSupported) {
            return FutureUtils.immediateFailedFuture(new GenAiException(null, -101));
        }
        return FutureUtils.transform(clientEnvironment.getFeature(this.featureType, -1),
                new CacheFeatureFunction(this), clientEnvironment.getExecutor());
    }

    /**
     * The start time is taken before the model is loaded, so both latencies include fetching the
     * feature and creating the model on a first call; e.g. start 2000, first chunk 2300, done 3100
     * gives 300 and 1100.
     */
    public final ListenableFuture generateStream(Object input, StreamingCallback streamingCallback) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AtomicLong atomicLong = new AtomicLong();
        StreamingCallback wrapStreamingCallback = wrapStreamingCallback(streamingCallback, elapsedRealtime, atomicLong);
        return generateWithMetrics(input, FutureUtils.transformAsync(this.getCachedModel(),
                new GenerateStreamFunction(this, input, wrapStreamingCallback),
                this.environment.getExecutor()), elapsedRealtime, atomicLong);
    }

    /**
     * Runs the non-streaming generate path instead of runStreaming, with the callback still
     * latency-wrapped; whenAllSucceed waits for both the model and result futures and fails if
     * either fails.
     */
    public final ListenableFuture generateStreamWithFallback(Object input, StreamingCallback streamingCallback) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        AtomicLong atomicLong = new AtomicLong();
        StreamingCallback wrapStreamingCallback = wrapStreamingCallback(streamingCallback, elapsedRealtime, atomicLong);
        ListenableFuture cachedModel = this.getCachedModel();
        ListenableFuture resultFuture = FutureUtils.transformAsync(cachedModel,
                new GenerateFunction(this, input, wrapStreamingCallback),
                this.environment.getExecutor());
        return generateWithMetrics(input, FutureUtils.whenAllSucceed(cachedModel, resultFuture)
                .call(new CombineResultsCallable(cachedModel, resultFuture), this.environment.getExecutor()), elapsedRealtime, atomicLong);
    }

    public final ExecutorService getExecutor() {
        return this.environment.getExecutor();
    }

    /**
     * Overridable. The default calls generateInternal on the current thread and returns its result
     * as a completed future; a GenAiException becomes a failed future instead of propagating.
     */
    public ListenableFuture generate(Object input, StreamingCallback streamingCallback) {
        try {
            // Lets the compiler accept the GenAiException handler below.
            if (false) {
                throw (GenAiException) null;
            }
            return FutureUtils.immediateFuture(generateInternal(input, streamingCallback));
        } catch (GenAiException e) {
            return FutureUtils.immediateFailedFuture(e);
        }
    }

    /**
     * The request is built with no callback and passed to runRequest with true; a GenAiException
     * while building becomes a failed future.
     */
    private final ListenableFuture generateOrError(Object input, GenerativeModel2 generativeModel) {
        try {
            // Lets the compiler accept the GenAiException handler below.
            if (false) {
                throw (GenAiException) null;
            }
            return generativeModel.runRequest(generateInternal(input, null), true);
        } catch (GenAiException e) {
            return FutureUtils.immediateFailedFuture(e);
        }
    }

    /**
     * On success it fills metrics, clears the first-request flag, then runs processResult and both
     * logs and returns that processed value. Any failure, including one thrown by processResult
     * after the flag was cleared, goes to recordFailure.
     */
    private final ListenableFuture generateWithMetrics(Object input, ListenableFuture listenableFuture, long startTime, AtomicLong atomicLong) {
        BaseGenAiClient baseGenAiClient = this;
        return withErrorHandling(FutureUtils.transform(listenableFuture,
                result -> {
                    InferenceMetrics inferenceMetrics = new InferenceMetrics();
                    inferenceMetrics.setErrorCode(ErrorCode.NO_ERROR);
                    inferenceMetrics.setFeatureCode(getFeatureCode(baseGenAiClient.cachedFeature));
                    inferenceMetrics.setFirstRequest(baseGenAiClient.firstRequest);
                    inferenceMetrics.setFirstTokenLatency(atomicLong.get());
                    inferenceMetrics.setTotalLatency(SystemClock.elapsedRealtime() - startTime);
                    baseGenAiClient.firstRequest = false;
                    Object processResult = baseGenAiClient.processResult(result);
                    baseGenAiClient.metricsLogger.logGeneration(inferenceMetrics, input, processResult);
                    return processResult;
                },
                this.environment.getExecutor()),
                error -> recordFailure(this, error));
    }

    /**
     * Unlike fetchFeature, a missing or old AiCore gives a completed future of 0 rather than a
     * failure, and a null feature also gives 0; other errors are mapped but go to NO_OP.
     */
    public final ListenableFuture checkAvailability() {
        ClientEnvironment environment = this.environment;
        Context context = environment.getContext();
        boolean aiCoreInstalledAndSupported = false;
        try {
            if (context.getPackageManager().getPackageInfo("com.google.android.aicore", 0).versionCode >= 193575) {
                aiCoreInstalledAndSupported = true;
            }
        } catch (PackageManager.NameNotFoundException unused) {}
        if (!aiCoreInstalledAndSupported) {
            return FutureUtils.immediateFuture(0);
        }
        return withErrorHandling(FutureUtils.transformAsync(this.fetchFeature(), aiFeature -> {
            if (aiFeature != null) {
                return environment.checkFeatureStatus((AiFeature) aiFeature);
            }
            return FutureUtils.immediateFuture(0);
        }, environment.getExecutor()), ErrorHandling.NO_OP);
    }

    /**
     * A new DownloadCallbackAdapter is made per call, so each download reports only to its own
     * callback.
     */
    public final ListenableFuture downloadFeature(DownloadCallback downloadCallback) {
        return withErrorHandling(FutureUtils.transformAsync(this.fetchFeature(), aiFeature -> {
            DownloadCallbackAdapter adapter = new DownloadCallbackAdapter(this, downloadCallback);
            return environment.downloadFeature((AiFeature) aiFeature, adapter);
        }, this.environment.getExecutor()), ErrorHandling.NO_OP);
    }

    public final ListenableFuture getBaseModelName() {
        return withErrorHandling(FutureUtils.transformAsync(this.fetchFeature(),
                new BaseModelNameFunction(), this.environment.getExecutor()), ErrorHandling.NO_OP);
    }

    /**
     * The first call chains fetchFeature into createModel, and the assignment both stores the
     * model and yields it as the future's value.
     */
    public final ListenableFuture getCachedModel() {
        GenerativeModel2 generativeModel = this.cachedModel;
        if (generativeModel != null) {
            return FutureUtils.immediateFuture(generativeModel);
        }
        return FutureUtils.transform(this.fetchFeature(),
                aiFeature -> this.cachedModel = this.createModel(this.environment, (AiFeature) aiFeature),
                this.environment.getExecutor());
    }

    public final ListenableFuture getTokenCount() {
        return withErrorHandling(FutureUtils.transformAsync(this.getCachedModel(),
                model -> ((GenerativeModel2) model).getTokenCount(), environment.getExecutor()), ErrorHandling.NO_OP);
    }

    /**
     * Latency is measured from this call, success passes through the RunMetricsFunction step, and
     * failures are logged with recordError rather than recordFailure.
     */
    public final ListenableFuture runInference(Object input) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        ListenableFuture cachedModel = this.getCachedModel();
        ListenableFuture resultFuture = FutureUtils.transformAsync(cachedModel,
                model -> generateOrError(input, (GenerativeModel2) model),
                this.environment.getExecutor());
        return withErrorHandling(FutureUtils.transform(resultFuture,
                new RunMetricsFunction(this, elapsedRealtime, input),
                this.environment.getExecutor()),
                error -> recordError(this, error));
    }
}
