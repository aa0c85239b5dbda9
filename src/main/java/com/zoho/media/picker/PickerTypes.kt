package com.zoho.media.picker

/** Where the picker takes media from. */
enum class PickerType {
    /** The device gallery. */
    Gallery,

    /** The in-app camera. */
    Camera,

    /** The camera, with the gallery reachable from it. */
    Both
}

/** Kinds of media the picker accepts. */
enum class MediaType {
    Image,
    Video,
    Both
}

/** Marks the picker's option builders, so their DSL blocks do not leak into each other. */
@DslMarker
annotation class PickerDsl

/** Aspect ratio of an image crop. */
enum class CropType {
    /** Any aspect ratio. */
    Free
}
