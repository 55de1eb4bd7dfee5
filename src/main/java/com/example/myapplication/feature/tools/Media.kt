/*
 * Copies picked photos into app storage as JPEGs and turns stored files into base64 parts for the
 * API. importPhoto downsamples while decoding, then scaleDown caps the longest side before
 * saveBitmap writes a new file under the images directory. toApiAttachment routes images through
 * toApiImage, which shrinks and re-encodes them, and passes allowed PDFs through as raw bytes.
 */
package com.example.myapplication.feature.tools

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import com.example.myapplication.data.net.ApiImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import kotlin.io.readBytes
import kotlin.io.writeBytes
import kotlin.math.max
import kotlin.text.contains

/** Local image storage + API conversion. */
object Media {
    /**
     * Every stored file lives in filesDir/images, and mkdirs runs on each call so the folder
     * exists before any write.
     */
    private fun dir(ctx: Context): File = File(ctx.filesDir, "images").also { it.mkdirs() }

    fun importPhoto(ctx: Context, uri: Uri, maxSide: Int = 1600): File? {
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bounds-only decode reads the size without loading pixels; the stream is spent, so the
        // image is opened again below.
        ctx.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) }
        var sample = 1
        val w = opts.outWidth; val h = opts.outHeight
        // Sample halves by powers of two until the longest side is at most twice maxSide;
        // 5000x3000 with 1600 gives sample 2, so decoding happens at 2500x1500, which scaleDown
        // then makes 1600x960.
        while (max(w, h) / sample > maxSide * 2) sample *= 2
        val bmp = ctx.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        val scaled = scaleDown(bmp, maxSide)
        return saveBitmap(ctx, scaled)
    }

    /**
     * Rotates 90 degrees clockwise into a new file and returns that file's path, leaving the
     * source file as it was; any failure gives null.
     */
    fun rotate(ctx: Context, path: String): String? = try {
        val bmp = BitmapFactory.decodeFile(path) ?: null
        val rotated = if (bmp != null) {
            val matrix = android.graphics.Matrix().apply { postRotate(90f) }
            android.graphics.Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
        } else null
        if (rotated != null) saveBitmap(ctx, rotated).absolutePath else null
    } catch (t: Throwable) { null }

    fun saveBase64(ctx: Context, image: ApiImage): File {
        // Any type that names neither jpeg nor jpg, for example image/webp, gets a .png extension.
        val ext = if (image.mimeType.contains("jpeg") || image.mimeType.contains("jpg")) ".jpg" else ".png"
        val f = File(dir(ctx), UUID.randomUUID().toString() + ext)
        f.writeBytes(Base64.decode(image.data, Base64.DEFAULT))
        return f
    }

    fun saveBitmap(ctx: Context, bmp: Bitmap): File {
        // A fresh UUID name per call means a save never overwrites an existing file.
        val f = File(dir(ctx), UUID.randomUUID().toString() + ".jpg")
        FileOutputStream(f).use { bmp.compress(Bitmap.CompressFormat.JPEG, 88, it) }
        return f
    }

    /**
     * Local path of a stored attachment → API part. Images are resized to JPEG;
     * PDF documents up to 10 MiB are sent as raw base64.
     */
    fun toApiAttachment(path: String): ApiImage? {
        if (!Docs.isDocument(path)) return toApiImage(path)
        val f = File(path)
        if (!Docs.isPdf(path) || !f.exists() || f.length() > 10485760L) return null
        return ApiImage("application/pdf", Base64.encodeToString(f.readBytes(), Base64.NO_WRAP))
    }

    /** Local path → API image part (resized JPEG base64). */
    fun toApiImage(path: String, maxSide: Int = 1024): ApiImage? {
        val bmp = BitmapFactory.decodeFile(path) ?: return null
        val scaled = scaleDown(bmp, maxSide)
        val baos = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, 85, baos)
        return ApiImage("image/jpeg", Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP))
    }

    private fun scaleDown(bmp: Bitmap, maxSide: Int): Bitmap {
        val m = max(bmp.width, bmp.height)
        // An image already within the limit comes back as the same bitmap; otherwise both sides
        // shrink by one factor, so 4000x3000 at 1024 becomes 1024x768.
        if (m <= maxSide) return bmp
        val s = maxSide.toFloat() / m
        return Bitmap.createScaledBitmap(bmp, (bmp.width * s).toInt(), (bmp.height * s).toInt(), true)
    }
}
