package com.zennorex.alarm.base.net

import com.zennorex.alarm.model.question.QuestionModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    /**
     * The Q&A of an app and type; code "0" is success.
     */
    @GET("question/getByCode")
    fun getByCode(@Query("app") app: String, @Query("type") type: Int): Observable<HttpResult<List<QuestionModel>>>

    /**
     * Whether a scanned code is a valid licence code.
     */
    @GET("verificationCode")
    fun verificationCode(@Query("code") code: String): Observable<HttpResult<Boolean>>
}

/**
 * The server's answer: code "0" means success, data the payload.
 */
class HttpResult<T>(val code: String, val data: T)
