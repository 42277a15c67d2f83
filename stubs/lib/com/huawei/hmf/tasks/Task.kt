// Stand-in for the Huawei task type (com.huawei.hmf.tasks) that the HMS / AGConnect stand-ins return: an already
// finished result or failure; listeners run at once on the calling thread.
package com.huawei.hmf.tasks

class Task<T> private constructor(private val value: Any?, val exception: Exception?) {
    val isSuccessful get() = exception == null
    val isComplete get() = true

    /** The result of a successful task; a failed task throws its exception wrapped. */
    @Suppress("UNCHECKED_CAST")
    val result: T
        get() = if (exception == null) value as T else throw RuntimeException(exception)

    fun addOnSuccessListener(listener: OnSuccessListener<T>) = apply { if (isSuccessful) listener.onSuccess(result) }
    fun addOnFailureListener(listener: OnFailureListener) = apply { exception?.let(listener::onFailure) }
    fun addOnCompleteListener(listener: OnCompleteListener<T>) = apply { listener.onComplete(this) }

    companion object {
        @JvmStatic
        fun <T> fromResult(result: T): Task<T> = Task(result, null)

        @JvmStatic
        fun <T> fromException(exception: Exception): Task<T> = Task(null, exception)
    }
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
