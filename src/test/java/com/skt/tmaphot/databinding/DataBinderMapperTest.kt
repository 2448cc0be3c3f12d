/*
 * Checks the generated data-binding mapper against the app's layout resources. The first test
 * collects each R.layout name whose "layout/<name>_0" tag the mapper resolves to a non-zero id. It
 * inflates each one through DataBindingUtil into a throwaway FrameLayout parent, then checks the
 * binding's class name, root tag, public view fields and included bindings. The second test feeds
 * the mapper a mismatched tag, an untagged view, layout id 0 and an unknown tag suffix.
 */
package com.skt.tmaphot.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.skt.tmaphot.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBinderMapperTest {
    /**
     * Wrapping the application in R.style.AppTheme gives every inflated layout a theme to resolve
     * its attributes against.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val mapper = com.skt.tmaphot.DataBinderMapperImpl()

    // Layouts holding a <fragment> need a hosting activity, so they are left to their screens' tests.
    private val hostedFragments = setOf("activity_map_ar", "fragment_mining", "activity_common_store_layout",
        "activity_re_store_detail_layout")

    /** Every layout the mapper knows (tag "layout/<name>_0") inflates into <Name>BindingImpl with all its views. */
    @Test
    fun eachMappedLayoutGetsItsOwnBindingWithItsViews() {
        // A name counts as mapped when its "_0" tag gives a non-zero id; the second test shows
        // that 0 is the mapper's answer for a tag it does not know.
        val mapped = R.layout::class.java.fields.map { it.name }.filter { mapper.getLayoutId("layout/${it}_0") != 0 }
        // The count is pinned, so adding or removing a bound layout fails here until the number is
        // updated.
        assertEquals(68, mapped.size)
        for (name in mapped - hostedFragments) {
            val id = mapper.getLayoutId("layout/${name}_0")
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), id, FrameLayout(context), false)
            // Snake case turns into the generated class name, e.g. "activity_faq" becomes
            // "Activity" + "Faq" + "BindingImpl" = "ActivityFaqBindingImpl".
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "BindingImpl"
            assertEquals(expected, binding.javaClass.simpleName)
            // A plainly inflated view still carries its "layout/<name>_0" tag, as the second test
            // shows, so a null tag here shows that the binding took over the root.
            assertNull("$name root keeps its layout tag", binding.root.tag)
            assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(binding.root) === binding)
            // The public fields declared on the <Name>Binding superclass hold the layout's views
            // and its included bindings. Each must be non-null, and an included binding's root
            // must sit inside a parent.
            for (field in binding.javaClass.superclass.declaredFields.filter { java.lang.reflect.Modifier.isPublic(it.modifiers) }) {
                val value = field.get(binding)
                assertNotNull("$name.${field.name}", value)
                if (value is ViewDataBinding) assertNotNull(value.root.parent)
            }
            // Runs the bindings with no variables set, so each layout's expressions must cope with
            // unset variables.
            binding.executePendingBindings()
        }
    }

    @Test
    fun mapperRejectsWrongOrMissingTagsAndIgnoresUnknownLayouts() {
        val toolbar = LayoutInflater.from(context).inflate(R.layout.layout_toolbar, null)
        assertEquals("layout/layout_toolbar_0", toolbar.tag)
        // A view tagged for layout_toolbar, passed together with the faq layout id, is refused
        // with IllegalArgumentException; a view with no tag fails with RuntimeException.
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, toolbar, R.layout.activity_faq) }
        assertThrows(RuntimeException::class.java) { mapper.getDataBinder(null, View(context), R.layout.activity_faq) }
        // Layout id 0 is not mapped, so the mapper returns null rather than throwing.
        assertNull(mapper.getDataBinder(null, toolbar, 0))
        // Only the "_0" variant of activity_faq is known, so the "_1" tag resolves to 0.
        assertEquals(0, mapper.getLayoutId("layout/activity_faq_1"))
        assertEquals("viewModel", mapper.convertBrIdToString(1))
    }
}
