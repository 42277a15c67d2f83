/*
 * Base for asynchronous loaders: subclasses implement load and loadNextPage and report through
 * five callbacks. Clients register these callbacks either with the setter functions or with the
 * listener properties.
 */
package com.zenveza.gmanrainy.emuithemestore.loaders

abstract class ILoader<T> {
    /**
     * Every callback defaults to a no-op, so subclasses can invoke it whether or not a client
     * registered one.
     */
    protected var onStart: () -> Unit = {}
    protected var onComplete: (T) -> Unit = {}
    protected var onNothingLoaded: () -> Unit = {}
    protected var onError: (Throwable) -> Unit = {}
    protected var onEnd: (Boolean) -> Unit = {}
    /**
     * Each property delegates to the matching protected field. The JvmName renames the setter
     * because its default JVM name would clash with the setXxxListener function of the same
     * signature.
     */
    @set:JvmName("onStartListener") var onStartListener by this::onStart
    @set:JvmName("onCompleteListener") var onCompleteListener by this::onComplete
    @set:JvmName("onNothingLoadedListener") var onNothingLoadedListener by this::onNothingLoaded
    @set:JvmName("onErrorListener") var onErrorListener by this::onError
    @set:JvmName("onEndListener") var onEndListener by this::onEnd

    abstract fun load()
    abstract fun loadNextPage()

    fun setOnStartListener(onStart: () -> Unit) {
        this.onStart = onStart
    }

    fun setOnCompleteListener(onComplete: (T) -> Unit) {
        this.onComplete = onComplete
    }

    fun setOnNothingLoadedListener(onNothingLoaded: () -> Unit) {
        this.onNothingLoaded = onNothingLoaded
    }

    fun setOnErrorListener(onError: (Throwable) -> Unit) {
        this.onError = onError
    }

    /**
     * Java callers see getIsLoading and setIsLoading; the setter stays protected, so only
     * subclasses can change the value.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    @get:JvmName("getIsLoading")
    @set:JvmName("setIsLoading")
    var isLoading = false
        protected set

    fun setOnEndListener(onEnd: (Boolean) -> Unit) {
        this.onEnd = onEnd
    }
}
