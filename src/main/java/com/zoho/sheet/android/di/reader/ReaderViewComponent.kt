/*
 * Builds the activity-level graph that injects ReaderActivity. It takes the view-model component
 * as its only dependency, binds the running activity under both the AppCompatActivity and
 * ReaderActivity types, and uses ReaderViewModule for activity-scoped wiring such as the
 * parsing-complete listener.
 */
package com.zoho.sheet.android.di.reader

import androidx.appcompat.app.AppCompatActivity
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.di.ReaderViewScope
import com.zoho.sheet.android.reader.ReaderActivity
import dagger.BindsInstance
import dagger.Component

@ActivityScope
@ReaderViewScope
@Component(
    dependencies = [ReaderViewModelComponent::class],
    modules = [ReaderViewModule::class]
)
interface ReaderViewComponent {

    fun inject(readerActivity: ReaderActivity)

    @Component.Builder
    interface Builder{
        // Workbook and ResponseManager for ReaderViewModule reach this graph only through this
        // dependency's provision methods.
        fun viewModelComponent(viewModelComponent: ReaderViewModelComponent) : Builder
        @BindsInstance
        fun activity(activity : AppCompatActivity) : Builder
        @BindsInstance
        fun readerActivity(readerActivity: ReaderActivity) : Builder
        fun build() : ReaderViewComponent
    }
}
