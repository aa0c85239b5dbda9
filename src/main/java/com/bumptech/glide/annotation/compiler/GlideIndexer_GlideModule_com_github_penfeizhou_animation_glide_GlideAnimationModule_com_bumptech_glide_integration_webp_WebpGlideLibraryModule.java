/*
 * Lists two Glide module class names in an Index annotation so Glide's annotation processing can
 * find and register those modules.
 */
package com.bumptech.glide.annotation.compiler;

@Index(
    modules = {
        "com.github.penfeizhou.animation.glide.GlideAnimationModule",
        "com.bumptech.glide.integration.webp.WebpGlideLibraryModule"
    }
)
public class GlideIndexer_GlideModule_com_github_penfeizhou_animation_glide_GlideAnimationModule_com_bumptech_glide_integration_webp_WebpGlideLibraryModule {
}
