/*
 * Runs a camera2 preview on a TextureView and captures one JPEG still, which it rotates, saves to
 * the media store and returns to the caller as an activity result. Control moves from the
 * permission check in onCreate to initViews. The texture listener there opens the camera once a
 * surface exists, the device callback starts a preview session, and the shutter button builds a
 * second session around an ImageReader. The "fileName" extra picks the on-screen texts, the result
 * code and the saved image title. cameraDevice, previewSize, previewBuilder and captureSession are
 * shared across these steps, so openCamera must set previewSize before startPreview or takePicture
 * reads it.
 */
package com.skt.tmaphot.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCaptureSession.CaptureCallback
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.media.ExifInterface
import android.media.Image
import android.media.ImageReader
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.skt.tmaphot.BR
import com.skt.tmaphot.R
import com.skt.tmaphot.base.BaseMvvmActivity
import com.skt.tmaphot.databinding.ActivityPassPortCameraBinding
import com.skt.tmaphot.di.component.ActivityComponent
import com.skt.tmaphot.navigator.PassPortCameraNavigator
import com.skt.tmaphot.util.location.PermissionHelper
import com.skt.tmaphot.util.rx.throttleClick
import com.skt.tmaphot.viewmodel.PassPortCameraViewModel

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date

class PassPortCameraActivity : BaseMvvmActivity<ActivityPassPortCameraBinding, PassPortCameraViewModel>(),
    PassPortCameraNavigator {
    /**
     * Set in onOpened and closed when the texture is destroyed or the camera is switched; it stays
     * null until the first open completes.
     */
    private var cameraDevice: CameraDevice? = null
    /**
     * Assigned in startPreview; updatePreview reads it together with captureSession, so it must
     * only run from onConfigured.
     */
    private lateinit var previewBuilder: CaptureRequest.Builder
    private lateinit var captureSession: CameraCaptureSession
    private var screenHeight = 0
    private var screenWidth = 0
    /**
     * The first size the camera lists for SurfaceTexture output; it serves both as the preview
     * buffer size and as the ImageReader size.
     */
    private var previewSize: Size? = null
    /**
     * Toggles between "0" and "1"; the rotation applied to captured photos depends on it.
     */
    private var cameraId: String = CAMERA_BACK
    /**
     * Passed to setResult after a save: 2021 for "soda_play_pass_port", 2022 for
     * "soda_play_pass_port_person".
     */
    private val resultCodePassPort = 2021
    private val resultCodePassPortPerson = 2022
    /**
     * Started on the first capture, reused by later ones and quit in onDestroy.
     */
    private var pictureThread: HandlerThread? = null

    companion object {
        /**
         * The fileName extra set here drives the texts, the result code and the image title.
         */
        fun getIntent(context: Context, fileName: String): Intent =
            Intent(context, PassPortCameraActivity::class.java).apply {
                putExtra("fileName", fileName)
            }
        const val CAMERA_FRONT = "1"
        const val CAMERA_BACK = "0"

        // EXIF orientation value -> rotation in degrees
        private val orientationDegrees = SparseIntArray()

        init {
            orientationDegrees.append(ExifInterface.ORIENTATION_NORMAL, 0)
            orientationDegrees.append(ExifInterface.ORIENTATION_ROTATE_90, 90)
            orientationDegrees.append(ExifInterface.ORIENTATION_ROTATE_180, 180)
            orientationDegrees.append(ExifInterface.ORIENTATION_ROTATE_270, 270)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without camera and storage permission, initViews is skipped, so no texture listener is
        // set and no camera opens in this instance; the request is issued and
        // activityChangedFinishAnim follows at once.
        if (PermissionHelper.hasCameraStoragePermission(this)) {
            initViews()
        } else {
            PermissionHelper.requestCameraStoragePermission(this)
            activityChangedFinishAnim()
        }
    }

    override fun onDestroy() {
        // quitSafely lets messages already queued on the picture looper, such as a pending image
        // callback, run before the thread stops.
        pictureThread?.quitSafely()
        pictureThread = null
        super.onDestroy()
    }

    override fun getLayoutRes(): Int
        = R.layout.activity_pass_port_camera

    override fun getBindingVariable(): Int
        = BR.viewModel

    override fun performDependencyInjection(buildComponent: ActivityComponent) {
        buildComponent.inject(this)
    }

    private fun initViews() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels

        // The border is full screen width and two thirds of the height: a 1080x2340 screen gives
        // 1080x1560, with 60px margins on each side.
        val layoutParams =
            RelativeLayout.LayoutParams(screenWidth, (screenHeight / 1.5).toInt())
        layoutParams.setMargins(60, 60, 60, 60)
        binding.passPortBorderLayout.layoutParams = layoutParams

        val surfaceTextureListener: TextureView.SurfaceTextureListener = object : TextureView.SurfaceTextureListener {
            // Opening waits for this callback because startPreview dereferences
            // textureView.surfaceTexture with !!.
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                openCamera()
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture, width: Int,
                height: Int
            ) {
            }

            // Only the device is closed here; the cameraDevice field keeps its reference.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                if(cameraDevice != null)
                    cameraDevice!!.close()
                // Returning true lets TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

        // Only these two fileName values change the texts; any other value leaves the layout's
        // defaults.
        if(intent?.getStringExtra("fileName") == "soda_play_pass_port"){
            binding.contentTv.text = getString(R.string.pass_port_camera_content_text)
            binding.btnTv.text = getString(R.string.pass_port_shooting_text)
        } else if(intent?.getStringExtra("fileName") == "soda_play_pass_port_person"){
            binding.contentTv.text = getString(R.string.pass_port_camera_person_content_text)
            binding.btnTv.text = getString(R.string.pass_port_person_shooting_text)
        }

        binding.textureView.surfaceTextureListener = surfaceTextureListener

        // throttleClick drops rapid repeat taps; each click it lets through starts a separate
        // capture.
        binding.okBtn.throttleClick()
            .subscribe {
                takePicture()
            }

        binding.switchCamera.throttleClick()
            .subscribe {
                switchCamera()
            }
    }

    /**
     * Passed to openCamera with a null handler, so these callbacks arrive on the looper of the
     * thread that called openCamera.
     */
    private val stateCallback: CameraDevice.StateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameraDevice = camera
            try {
                startPreview()
            } catch (e: CameraAccessException) {
                e.printStackTrace()
            }
        }

        override fun onDisconnected(camera: CameraDevice) {
            camera.close()
        }

        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
        }
    }

    /**
     * Returns the first id whose LENS_FACING is back, or null when none matches or the camera
     * service throws; the !! throws if a camera reports no facing.
     */
    private fun getBackCameraId(cManager: CameraManager): String? {
        try {
            for (cameraId in cManager.cameraIdList) {
                val characteristics = cManager.getCameraCharacteristics(cameraId)
                if (characteristics.get(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK) {
                    return cameraId
                }
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        return null
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        try {
            val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
            // Characteristics are read before the permission check, so an unknown cameraId throws
            // before the early return.
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            if (ContextCompat.checkSelfPermission(
                    this@PassPortCameraActivity,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // Takes the first listed size as is, with no matching against the screen's aspect
            // ratio.
            previewSize = map!!.getOutputSizes(SurfaceTexture::class.java)[0]
            cameraManager.openCamera(cameraId, stateCallback, null)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    private fun switchCamera(){
        // "0" becomes "1"; any other id, including "1", becomes "0".
        var newCameraId = CAMERA_BACK
        if(cameraId == CAMERA_BACK){
            newCameraId = CAMERA_FRONT
        }
        cameraId = newCameraId
        // The old device is closed before reopening; the preview restarts through
        // stateCallback.onOpened once the new device opens.
        cameraDevice?.close()
        openCamera()
    }

    /**
     * Called from onOpened and again after each still capture completes; creating a new session on
     * the device replaces any session it already has.
     */
    fun startPreview() {
        val surfaceTexture = binding.textureView.surfaceTexture
        surfaceTexture!!.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)
        val previewSurface = Surface(surfaceTexture)
        try {
            previewBuilder =
                cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        previewBuilder.addTarget(previewSurface)
        try {
            if(cameraDevice != null){
                cameraDevice!!.createCaptureSession(
                    Arrays.asList(previewSurface),
                    object : CameraCaptureSession.StateCallback() {
                        override fun onConfigured(session: CameraCaptureSession) {
                            captureSession = session
                            updatePreview()
                        }

                        override fun onConfigureFailed(session: CameraCaptureSession) {
                            showToastMessage("onConfigureFailed")
                        }
                    },
                    null
                )
            }
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * The repeating request keeps streaming preview frames until its session is replaced or
     * closed.
     */
    fun updatePreview() {
        previewBuilder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
        // The repeating request has no listener, so this handler gets no capture callbacks, and
        // its thread is told to quit as soon as the request is submitted.
        val backgroundThread = HandlerThread("CameraPreview")
        backgroundThread.start()
        val backgroundHandler = Handler(backgroundThread.looper)
        try {
            captureSession.setRepeatingRequest(previewBuilder.build(), null, backgroundHandler)
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
        backgroundThread.quitSafely()
    }

    private fun takePicture() {
        // maxImages is 1, so the reader holds only one JPEG at a time, at the same size as the
        // preview.
        val imageReader = ImageReader.newInstance(previewSize!!.width, previewSize!!.height, ImageFormat.JPEG, 1)
        // The session gets both surfaces, but the still request targets only the reader surface,
        // so the preview surface is just configured.
        val list = ArrayList<Surface>(2)
        list.add(imageReader.surface)
        list.add(Surface(binding.textureView.surfaceTexture))
        val captureBuilder = try {
            cameraDevice?.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
        } catch (e: CameraAccessException) {
            null
        } catch (e: IllegalStateException) {
            null
        }
        // With no open device, or a failed request build, the reader is closed and nothing is
        // captured.
        if (captureBuilder == null) {
            imageReader.close()
            return
        }
        captureBuilder.addTarget(imageReader.surface)
        captureBuilder.set(
            CaptureRequest.CONTROL_MODE,
            CameraMetadata.CONTROL_MODE_AUTO
        )
        // Runs on pictureThread. It copies the JPEG plane into a byte array, decodes, rotates and
        // saves it, then sets the result.
        val readerListener = ImageReader.OnImageAvailableListener { reader ->
            var image: Image? = null
            try {
                image = imageReader.acquireLatestImage()
                val buffer = image!!.planes[0].buffer
                val bytes = ByteArray(buffer.capacity())
                buffer[bytes]

                val options = BitmapFactory.Options()
                // inSampleSize 2 halves each side: a 4032x3024 JPEG decodes to 2016x1512.
                options.inSampleSize = 2

                val matrix = Matrix()
                // The rotation is fixed per camera, 90° for back and 270° for front, so a
                // 2016x1512 bitmap from the back camera ends up 1512x2016.
                if(cameraId==CAMERA_BACK){
                    matrix.postRotate(90f)
                } else {
                    matrix.postRotate(270f)
                }
                var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
                // The target size equals the current size, so this only makes a filtered copy.
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width, bitmap.height, true);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

                // savedUri can be null when the media store insert fails; it is still put into the
                // result intent.
                val savedUri = saveBitmap(this@PassPortCameraActivity, bitmap)
                // Other fileName values save the image but set no result and leave the activity
                // open.
                if (intent != null) {
                    if (intent.getStringExtra("fileName") == "soda_play_pass_port") {
                        setResult(resultCodePassPort, Intent().putExtra("imageUri", savedUri))
                        activityChangedFinishAnim()
                    } else if (intent.getStringExtra("fileName") ==
                        "soda_play_pass_port_person"
                    ) {
                        setResult(resultCodePassPortPerson, Intent().putExtra("imageUri", savedUri))
                        activityChangedFinishAnim()
                    }
                }
            } catch (e: IOException) {
                e.message?.let { showToastMessage(it) }
                e.printStackTrace()
            } finally {
                // The image and its reader are released together after the single frame.
                if (image != null) {
                    image.close()
                    imageReader.close()
                }
            }
        }
        // One picture thread is created lazily and shared by every capture for the rest of the
        // activity's life.
        val backgroundThread = pictureThread ?: HandlerThread("CameraPicture").also {
            it.start()
            pictureThread = it
        }
        val backgroundHandler = Handler(backgroundThread.looper)
        imageReader.setOnImageAvailableListener(readerListener, backgroundHandler)
        val captureListener: CaptureCallback = object : CaptureCallback() {
            override fun onCaptureCompleted(
                session: CameraCaptureSession, request: CaptureRequest,
                result: TotalCaptureResult
            ) {
                super.onCaptureCompleted(session, request, result)
                // Rebuilding the preview creates a new session, which replaces this capture
                // session on the device.
                startPreview()
            }
        }
        // The session callbacks and the capture callback both run on the picture thread, and one
        // capture is sent once the session is configured.
        if(cameraDevice != null){
            cameraDevice!!.createCaptureSession(list, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    try {
                        session.capture(captureBuilder.build(), captureListener, backgroundHandler)
                    } catch (e: CameraAccessException) {
                        e.printStackTrace()
                    }
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {}
            }, backgroundHandler)
        }
    }

    /**
     * @desription
     * 사진저장 후 URI리턴하는 메소드
     */
    private fun saveBitmap(
        context: Context,
        bitmap: Bitmap
    ): Uri? {
        // The name has one-second resolution, so two saves in the same second get the same title.
        val currentTime = System.currentTimeMillis()
        val date = Date(currentTime)
        val datePattern = "yyyy-MM-dd-HH-mm-ss"
        val dateFormat = SimpleDateFormat(datePattern)
        val formatDate = dateFormat.format(date)
        val fileName = "$formatDate.jpeg"
        val bytes = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)

        // insertImage compresses the bitmap itself and returns a content URI string, or null on
        // failure, which maps to a null Uri; a missing extra puts "null" into the title prefix.
        val savedUri = MediaStore.Images.Media.insertImage(
            context.contentResolver,
            bitmap,
            "${intent?.getStringExtra("fileName")}_$fileName", null
        )?.let { Uri.parse(it) }
        return savedUri
    }
}
