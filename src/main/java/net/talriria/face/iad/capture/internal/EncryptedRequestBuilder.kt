/*
 * Assembles one capture-result message from two JPEG images plus device, timing and camera
 * metadata, serializes it and encrypts it with Encryptor. Front-camera sizes, the app version
 * name, the encryptor and device info are gathered once when the builder is constructed and reused
 * by every encryptRequest call. Per request, optional entries, the camera id, a root/emulator
 * flag, image dimensions, timestamps, rotation and payload source are added before the message is
 * built. The returned bytes are the encrypted serialization.
 */
package net.talriria.face.iad.capture.internal

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import app.codec.c2_2

internal class EncryptedRequestBuilder(context: Context) {

    companion object {
        private val TAG = EncryptedRequestBuilder::class.simpleName

        /**
         * Collects YUV_420_888 output sizes from front-facing cameras only, appended in
         * cameraIdList order with duplicates kept; cameras lacking a configuration map or sizes
         * are skipped, and with no front camera the list is empty.
         */
        private fun listCameraSizes(context: Context): ArrayList<Size2> {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val cameraIds = cameraManager.cameraIdList
            val sizeList = ArrayList<Size2>()

            for (cameraId in cameraIds) {
                val characteristics = cameraManager.getCameraCharacteristics(cameraId)

                if (characteristics[CameraCharacteristics.LENS_FACING] != CameraCharacteristics.LENS_FACING_FRONT) {
                    continue
                }

                val configurationMap = characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP] ?: continue
                val cameraSizes = configurationMap.getOutputSizes(ImageFormat.YUV_420_888) ?: continue

                val pairList = cameraSizes.map {
                    Size2.newBuilder().setWidth(it.width).setHeight(it.height).build()
                }

                sizeList.addAll(pairList)
            }

            return sizeList
        }

        /**
         * Returns null when the package lookup fails, which later leaves the message label unset.
         */
        private fun readVersionName(context: Context): String? {
            return try {
                val packageManager = context.packageManager
                val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                packageInfo.versionName
            } catch (exception: PackageManager.NameNotFoundException) {
                LogHelper.logErrorWithFlags("Can't get an application version", exception, 4)
                null
            }
        }
    }

    /**
     * These initializers run once, in this order, when the builder is created, and their results
     * are shared by every request.
     */
    private val cameraSizes = listCameraSizes(context)
    private val versionName = readVersionName(context)
    private val encryptor = Encryptor(context)
    private val deviceInfo = DeviceInfo(context)

    fun encryptRequest(
        firstImage: InternalJpeg,
        secondImage: InternalJpeg,
        entries: Iterable<CaptureResult.Entry>?,
        iadOptions: CaptureConfig,
        delta: Long,
        rotation: Int?,
        encryptionOptions: KeyMaterial?,
        payloadInfo: PayloadInfo?
    ): ByteArray {
        LogHelper.checkMessage("Device rotation in input parameters: $rotation")

        val captureResultBuilder = CaptureResultBuilder.newBuilder()

        // A null entries argument adds nothing rather than failing.
        if (entries != null) {
            captureResultBuilder.addAllEntries(entries)
        }

        captureResultBuilder.options = Options.newBuilder()
            .setKind(ValueKind.JPEG)
            .setValue(iadOptions.cameraId)
            .build()

        // A failed check counts as a positive result.
        val isRooted = runCatching {
            // Short-circuits: the emulator check runs only when the device is not reported as
            // rooted.
            deviceInfo.isRootedDevice() || EmulatorDetector.isEmulator()
        }.getOrDefault(true)

        // The timestamp is whole seconds via integer division (12,999 ms becomes 12), unlike
        // setEncodedAt below, which stores milliseconds; height and width come from the first
        // image only, and the source is set only when payloadInfo and its payload are both
        // non-null.
        captureResultBuilder
            .setTimestamp(System.currentTimeMillis() / 1000)
            .setHeader(c2_2.h(firstImage.content))
            .setPayload(c2_2.h(secondImage.content))
            .setSourceInfo(
                SourceInfo.newBuilder()
                    .setFlag(isRooted)
                    .build()
            )
            .setPlatformAndroid()
            .setDeviceInfo(
                ImageData.newBuilder()
                    .setHeight(firstImage.size.height)
                    .setWidth(firstImage.size.width)
                    .setSize(
                        ImageSize.newBuilder()
                            .setPlatformAndroid()
                            .setLabel("API ${Build.VERSION.SDK_INT}")
                            .build()
                    ).setRotation(
                        ImageRotation.newBuilder()
                            .setManufacturer(Build.MANUFACTURER)
                            .setPlatformAndroid()
                            .setModel(Build.MODEL)
                            .build()
                    )
                    .setCrop(
                        ImageCrop.newBuilder()
                            .setFirstTime(firstImage.captureTimeMillis)
                            .setSecondTime(secondImage.captureTimeMillis)
                            .setDeltaMs(delta)
                            .setEncodedAt(System.currentTimeMillis())
                            .build())
                    .setFormat(
                        SupportedSizes.newBuilder()
                            .addAllEntries(cameraSizes)
                            .build())
                    .setInfo(ImageMessage.newBuilder().apply {
                        setPortraitOrientation()
                        // Clearing first means a null rotation leaves no angle in the message,
                        // while portrait orientation is always set.
                        clearAngle()

                        if (rotation != null) {
                            setAngle(rotation)
                        }
                    })
                    .apply { payloadInfo?.payload?.let { setSource(it) } }
                    .build()
            )
            .setTypePhoto()

        if (versionName != null) {
            captureResultBuilder.setLabel(versionName)
        }

        val capturedResult = captureResultBuilder.build()
        // The measured span covers both serialization and encryption, so the logged latency
        // includes toByteArray.
        val startTime = System.currentTimeMillis()
        val rawData = capturedResult.toByteArray()
        // encryptionOptions is passed through unchanged, null included.
        val encryptedData = encryptor.encrypt(rawData, encryptionOptions)
        val encryptionTime = System.currentTimeMillis() - startTime
        LogHelper.checkMessage("Encryption latency $encryptionTime ms")
        return encryptedData
    }
}
