package com.zoho.av_core

/**
 * A wrapper class to represent a resource that can be in a success, error, loading, or none state.
 *
 * @param T The type of the wrapped data.
 * @property status The current status of the resource (SUCCESS, ERROR, LOADING, NONE).
 * @property data The actual data, if available.
 * @property message A message associated with the resource, primarily for error states.
 * @property headers The headers, if applicable.
 */
data class AVResult<T>(
  val status: Status,
  val data: T?,
  val message: String?,
  val headers: Map<String, String>? = null
) {
  /**
   * Enum representing the possible states of a resource.
   */
  enum class Status { SUCCESS, ERROR, LOADING, NONE }

  /**
   * Each factory fills the fields for its status: only success passes headers, and only error sets
   * a message, which it requires to be non-null. Every other result leaves the message null, so a
   * null message does not by itself mean success. Data may be null for every status but success,
   * where its nullability follows T.
   */
  companion object {
    /**
     * Creates a successful resource wrapper.
     *
     * @param T The type of the data.
     * @param data The data to wrap.
     * @param headers Optional headers.
     * @return A new [AVResult] instance with [Status.SUCCESS].
     */
    fun <T> success(data: T?, headers: Map<String, String>? = null): AVResult<T> =
      AVResult(Status.SUCCESS, data, null, headers)

    /**
     * Creates an error resource wrapper.
     *
     * @param T The type of the data.
     * @param message A message describing the error.
     * @param data Optional data associated with the error.
     * @return A new [AVResult] instance with [Status.ERROR].
     */
    fun <T> error(message: String, data: T? = null): AVResult<T> =
      AVResult(Status.ERROR, data, message)

    /**
     * Creates a loading resource wrapper.
     *
     * @param T The type of the data.
     * @param data Optional data to display while loading.
     * @return A new [AVResult] instance with [Status.LOADING].
     */
    fun <T> loading(data: T? = null): AVResult<T> =
      AVResult(Status.LOADING, data, null)

    /**
     * Creates a none resource wrapper.
     *
     * @param T The type of the data.
     * @param data Optional data.
     * @return A new [AVResult] instance with [Status.NONE].
     */
    fun <T> none(data: T? = null): AVResult<T> =
      AVResult(Status.NONE, data, null)
  }
}
