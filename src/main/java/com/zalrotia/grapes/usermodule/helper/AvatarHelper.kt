/*
 * Sends an avatar image to CommonService.uploadAvatar as a multipart form. upload posts the file
 * with a token-derived key and reports asynchronously through either the error or the ok callback.
 * loadAndUpload downloads an avatar with OkDownload into the download directory as avatar.jpg. It
 * then hands the completed file's path to upload with empty callbacks, so the upload's outcome
 * goes unreported.
 */
package com.zalrotia.grapes.usermodule.helper

import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.usermodule.api.CommonService
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object AvatarHelper {

    fun upload(commonService: CommonService, sourcePath: String, token: String, error: (msg: String) -> Unit, ok: () -> Unit) {
        val file = File(sourcePath)
        val part = MultipartBody.Part.createFormData("Filedata", "avatar.jpg", RequestBody.create(MultipartBody.FORM, file))
        // For token "abc" the key field sends "abc_h".
        val keyBody = RequestBody.create(MultipartBody.FORM, token + "_h")
        commonService.uploadAvatar(part, keyBody).enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>?, t: Throwable?) {
                Logger.errorWithStackTrace(t)
                error("上传头像失败,错误码:101")
            }

            override fun onResponse(call: Call<ResponseBody>?, response: Response<ResponseBody>?) {
                // A null response or a non-2xx status reports code 102, while transport failures
                // in onFailure report 101.
                if (response?.isSuccessful == true) {
                    ok()
                } else {
                    error("上传头像失败,错误码:102")
                }
            }
        })
    }

    // Downloads the avatar on an IO thread and uploads it again once the download has completed.
    fun loadAndUpload(commonService: CommonService, fileManager: FileManager, avatarUrl: String, token: String) {
        Schedulers.io().scheduleDirect {
            DownloadTask.Builder(avatarUrl, fileManager.getDownloadDir())
                    .setFilename("avatar.jpg")
                    .setPassIfAlreadyCompleted(false)
                    .build()
                    .enqueue(object : DownloadListener2() {
                        override fun taskStart(task: DownloadTask) {
                        }

                        override fun taskEnd(task: DownloadTask, cause: EndCause, exception: Exception?) {
                            // Other end causes, such as errors or cancellation, end silently
                            // without an upload.
                            if (cause == EndCause.COMPLETED) {
                                val file = task.file!!
                                val absolutePath = file.absolutePath
                                upload(commonService, absolutePath, token, {

                                }, {

                                })
                            }
                        }
                    })
        }
    }
}
