/*
 * Bundles several unrelated callbacks in one class. The switch on $r8$classId picks which static
 * value zza returns, and apply turns a postview image packet into a rotated bitmap. getTime
 * reports elapsed realtime, and the profile-installer callbacks log their results. The static
 * helpers stand alone: isOnMainThread compares loopers, and launchAdOverlay either hands an
 * overlay straight to a launcher or wraps it in an intent for an ad activity. The only shared
 * state is the id fixed at construction, which zza alone reads.
 */
package androidx.work.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.app.ActionBar;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProcessingUtil;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.SingleCloseImageProxy;
import androidx.camera.core.processing.AutoValue_Packet;
import androidx.core.os.BundleCompat;
import androidx.lifecycle.viewmodel.CreationExtras$Key;
import androidx.profileinstaller.ProfileInstaller$DiagnosticsCallback;

import coil.intercept.RealInterceptorChain;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.ads.internal.overlay.zzc;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;
import com.google.android.gms.dynamite.zzg;
import com.google.android.gms.internal.ads.zzbjr;
import com.google.android.gms.internal.ads.zzdmj;
import com.google.android.gms.internal.ads.zzeaw;
import com.google.android.gms.internal.measurement.zzna;
import com.google.android.gms.internal.measurement.zzng;
import com.google.android.gms.internal.measurement.zznm;
import com.google.android.gms.internal.measurement.zznx;
import com.google.android.gms.internal.measurement.zzpn;
import com.google.android.gms.measurement.internal.zzfx;

import java.nio.ByteBuffer;

public final class AutoMigration_19_20 implements CreationExtras$Key, ProfileInstaller$DiagnosticsCallback, Clock, StatusExceptionMapper, zzfx {
    /**
     * Fixed at construction and read only by zza to choose its branch; every other method behaves
     * the same whatever its value.
     */
    public final int $r8$classId;

    public AutoMigration_19_20(int classId) {
        this.$r8$classId = classId;
    }

    /**
     * True only when the calling thread's looper is the main looper. A thread with no looper gets
     * null from myLooper, which never equals the main looper, so it reports false.
     */
    public static boolean isOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Picks one of two launch paths from fields of the parcel. The callback is forwarded on both
     * paths, except when the flag check below selects zzY, which receives only the context and
     * intent.
     */
    public static final void launchAdOverlay(Context context, AdOverlayInfoParcel adOverlayInfoParcel, boolean shouldCallOnOverlayOpened, zzeaw overlayCallback) {
        // Direct path: taken only when zzk is 4 and zzc is null, and it returns without building
        // an intent.
        if (adOverlayInfoParcel.zzk == 4 && adOverlayInfoParcel.zzc == null) {
            // The click listener and the click handler are each optional; a null one is simply
            // skipped.
            zza clickListener = adOverlayInfoParcel.zzb;
            if (clickListener != null) {
                clickListener.onAdClicked();
            }
            zzdmj clickHandler = adOverlayInfoParcel.zzu;
            if (clickHandler != null) {
                clickHandler.zzdv();
            }
            // zzd is dereferenced with no null check, so it must be set whenever this path is
            // taken.
            Activity activity = adOverlayInfoParcel.zzd.zzj();
            zzc overlayClientInfoParcel = adOverlayInfoParcel.zza;
            // The activity is used only when the client info exists, its zzj flag is true and an
            // activity was found; otherwise the caller's context is used. For example, a null zza
            // always yields the caller's context.
            Context launchContext = (overlayClientInfoParcel != null && overlayClientInfoParcel.zzj && activity != null) ? activity : context;
            zzg overlayLauncher = zzt.zza.zzb;
            zzc overlayClientInfoParcel2 = adOverlayInfoParcel.zza;
            // The client info's zzi is passed only when zza is present, so a missing zza yields
            // null instead of a dereference.
            zzg.zzb(launchContext, overlayClientInfoParcel2, adOverlayInfoParcel.zzi, overlayClientInfoParcel2 == null ? null : overlayClientInfoParcel2.zzi, overlayCallback, adOverlayInfoParcel.zzq);
            return;
        }
        // Intent path: the whole parcel travels inside a one-entry bundle under the info key,
        // alongside the client-jar flag and the caller's shouldCallOnOverlayOpened.
        Intent intent = new Intent();
        intent.setClassName(context, "com.google.android.gms.ads.AdActivity");
        intent.putExtra("com.google.android.gms.ads.internal.overlay.useClientJar", adOverlayInfoParcel.zzm.isClientJar);
        intent.putExtra("shouldCallOnOverlayOpened", shouldCallOnOverlayOpened);
        Bundle bundle = new Bundle(1);
        bundle.putParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", adOverlayInfoParcel);
        intent.putExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo", bundle);
        // A context that is not an Activity gets an extra flag before the launch.
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        // A boolean looked up through zzba with key zzbjr.zzph chooses the launcher. True uses
        // zzac, which also receives the callback and zzq; false uses zzY with just the context and
        // intent.
        if (((Boolean) zzba.zza.zzd.zzd(zzbjr.zzph)).booleanValue()) {
            zzs adUtil = zzt.zza.zzd;
            zzs.zzac(context, intent, overlayCallback, adOverlayInfoParcel.zzq);
        } else {
            zzs adUtil2 = zzt.zza.zzd;
            zzs.zzY(context, intent);
        }
    }

    @Override // com.google.android.gms.measurement.internal.zzfx
    public Object zza() {
        // Each id from 15 to 28 maps to its own source, and any other id falls through to
        // zzng.zzy(). Ids 16, 18, 20, 24, 26 and 27 narrow their value with an int cast before
        // boxing, so those callers get an Integer.
        switch (this.$r8$classId) {
            case 15:
                return zzpn.zze();
            case 16:
                return Integer.valueOf((int) zzng.zzae());
            case 17:
                return zznx.zza();
            case 18:
                return Integer.valueOf((int) zzng.zzai());
            case 19:
                return zzna.zza();
            case 20:
                return Integer.valueOf((int) zzng.zzak());
            case 21:
                return zzng.zzab();
            case 22:
                return zzng.zze();
            case 23:
                return zzng.zzap();
            case 24:
                return Integer.valueOf((int) zzng.zzh());
            case 25:
                return zznm.zze();
            case 26:
                return Integer.valueOf((int) zzng.zzn());
            case 27:
                return Integer.valueOf((int) zzng.zzq());
            case 28:
                return zzng.zzf();
            default:
                return zzng.zzy();
        }
    }

    // Turns a postview packet (JPEG or YUV) into a bitmap rotated by the packet's rotation.
    public Object apply(Object obj) throws Exception {
        Bitmap bitmapCreateBitmap;
        AutoValue_Packet imagePacket = (AutoValue_Packet) obj;
        int format = imagePacket.format;
        Object data = imagePacket.data;
        int rotationDegrees = imagePacket.rotationDegrees;
        // Declared outside the try so the finally block can close it. It stays null on the JPEG
        // path, where the finally does nothing.
        RealInterceptorChain yuvToRgbConverter = null;
        try {
            // Format 256 is the JPEG case, as the error text below shows. Any format other than
            // 256 or 35 throws IllegalArgumentException, which the catch does not wrap.
            if (format == 256) {
                ImageProxy imageProxy = (ImageProxy) data;
                Bitmap bitmapCreateBitmapFromImageProxy;
                try {
                    bitmapCreateBitmapFromImageProxy = ActionBar.createBitmapFromImageProxy(imageProxy);
                } finally {
                    // The proxy is closed once bitmap creation ends, before the rotation step.
                    imageProxy.close();
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationDegrees);
                // Rotation makes a new bitmap over the full source with filtering on; at 90
                // degrees a 4000x3000 source becomes 3000x4000.
                bitmapCreateBitmap = Bitmap.createBitmap(bitmapCreateBitmapFromImageProxy, 0, 0, bitmapCreateBitmapFromImageProxy.getWidth(), bitmapCreateBitmapFromImageProxy.getHeight(), matrix, true);
            } else {
                if (format != 35) {
                    throw new IllegalArgumentException("Invalid postview image format : " + imagePacket.format);
                }
                ImageProxy imageProxy2 = (ImageProxy) data;
                // True for 90 or 270 degrees, which swaps the reader's width and height; a 640x480
                // image at 90 degrees gets a 480x640 reader.
                boolean isRotated = rotationDegrees % 180 != 0;
                yuvToRgbConverter = new RealInterceptorChain(BundleCompat.createIsolatedReader(isRotated ? imageProxy2.getHeight() : imageProxy2.getWidth(), isRotated ? imageProxy2.getWidth() : imageProxy2.getHeight(), 1, 2));
                // The buffer holds four bytes per pixel of the unrotated size, e.g. 640*480*4 =
                // 1,228,800 bytes. The rotation is applied during conversion, not afterwards as on
                // the JPEG path.
                SingleCloseImageProxy imageProxyConvertYUVToRGB = ImageProcessingUtil.convertYUVToRGB(imageProxy2, yuvToRgbConverter, ByteBuffer.allocateDirect(imageProxy2.getWidth() * imageProxy2.getHeight() * 4), rotationDegrees, false);
                // The input is closed before the null check, so it is released whether or not the
                // conversion produced an image.
                imageProxy2.close();
                if (imageProxyConvertYUVToRGB == null) {
                    throw new ImageCaptureException("Can't covert YUV to RGB", null);
                }
                bitmapCreateBitmap = ActionBar.createBitmapFromImageProxy(imageProxyConvertYUVToRGB);
                imageProxyConvertYUVToRGB.close();
            }
            return bitmapCreateBitmap;
        } catch (UnsupportedOperationException e) {
            // Only UnsupportedOperationException is wrapped; the message names YUV for format 35
            // and JPEG for anything else.
            throw new ImageCaptureException("Can't convert " + (imagePacket.format == 35 ? "YUV" : "JPEG") + " to bitmap", e);
        } finally {
            // Runs on success and failure alike, releasing the converter built on the YUV path.
            if (yuvToRgbConverter != null) {
                yuvToRgbConverter.close();
            }
        }
    }

    @Override // com.google.android.datatransport.runtime.time.Clock
    public long getTime() {
        // Milliseconds since boot from the monotonic clock, so wall-clock changes do not affect
        // it.
        return SystemClock.elapsedRealtime();
    }

    @Override // androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
    public void onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override // androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback
    public void onResultReceived(int code, Object data) {
        String str;
        // Codes 1 to 8, 10 and 11 get a name, while 9 and unknown codes log an empty message.
        // Codes 6, 7 and 8 log at error level with data cast to Throwable, so for them data must
        // be a Throwable or null; all other codes log at debug level and ignore data.
        switch (code) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) data);
        }
    }
}
