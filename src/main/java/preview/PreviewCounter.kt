/*
 * Counts the values a Compose preview parameter provider yields; countPreviewParameters delegates
 * to countPreviewValues.
 */
package preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import java.io.IOException

object PreviewCounter {
    @Throws(IOException::class)
    fun countPreviewValues(provider: PreviewParameterProvider<*>): Int {
        // values is a Sequence, so counting walks it to the end.
        return provider.values.count()
    }

    @Throws(IOException::class)
    fun countPreviewParameters(provider: PreviewParameterProvider<*>): Int {
        return countPreviewValues(provider)
    }
}
