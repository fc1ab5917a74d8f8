package unnamed

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The Retrofit call, response and callback types under the names the app uses. */
typealias ApiCall<T> = Call<T>

typealias ApiResponse<T> = Response<T>

abstract class ApiCallback<T> : Callback<T>
