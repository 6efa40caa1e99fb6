/*
 * Extension and top-level helpers for product tags, view sizing and visibility, a view's coroutine
 * scope, and the store's category menu. The menu helpers read InfoConfig: findMenuItemById
 * searches all three menu levels, and buildChildCategories turns menu items into Category objects
 * through resolveItemLabel.
 */
package app.checkout

import android.view.LayoutInflater
import android.view.View
import android.util.Patterns
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.config.StoreConfig
import com.dorravex.library.product.Product
import com.dorravex.library.shared.ImageConfig
import com.dorravex.model.Category
import com.dorravex.model.config.CategoryMenuItem
import com.dorravex.model.config.FontType
import com.dorravex.model.config.InfoConfig
import dagger.hilt.android.internal.managers.ViewComponentManager

/**
 * Exact match on the tag string, so tag lists with other casing or spacing do not count.
 */
val Product.isPublicAuction: Boolean
  get() = getTagList().contains("public_auction")

val Product.isPrivateAuction: Boolean
  get() = getTagList().contains("private_auction")

/**
 * True when either auction tag is present.
 */
val Product.isAuctionProduct: Boolean
  get() = isPrivateAuction || isPublicAuction

/**
 * Returns the fragment's view-lifecycle scope, which is cancelled when that view is destroyed. If
 * the view has no fragment, findFragment throws IllegalStateException and the activity scope is
 * used instead.
 */
fun View.findNavController(): LifecycleCoroutineScope {
  return try {
    FragmentManager.findFragment<Fragment>(this).viewLifecycleOwner.lifecycleScope
  } catch (e: IllegalStateException) {
    // Fall back to the activity behind the view's context
    val context = this.context
    // A Hilt fragment context wraps the activity, and its base context is cast to
    // AppCompatActivity, which throws ClassCastException for any other activity type.
    if (context is ViewComponentManager.FragmentContextWrapper) {
      ((this.context as ViewComponentManager.FragmentContextWrapper).baseContext as AppCompatActivity).lifecycleScope
    } else if (context is AppCompatActivity) {
      (this.context as AppCompatActivity).lifecycleScope
    } else {
      // Reached for any other context, such as a plain ContextWrapper.
      throw IllegalStateException("Unknown context")
    }
  }
}

/**
 * With attachToRoot false, the inflated view is returned unattached but gets layout params from
 * this parent.
 */
fun ViewGroup.inflateView(@LayoutRes layoutId: Int, attachToRoot: Boolean = false): View =
  LayoutInflater
    .from(context)
    .inflate(layoutId, this, attachToRoot)

fun View.setWidth(width: Int) {
  // Throws if the view has no layout params yet, since the result is typed as non-null.
  val layoutParams: ViewGroup.LayoutParams = getLayoutParams()
  layoutParams.width = width
  setLayoutParams(layoutParams)
}

fun View.setHeight(height: Int) {
  val layoutParams: ViewGroup.LayoutParams = getLayoutParams()
  layoutParams.height = height
  setLayoutParams(layoutParams)
}

val EditText.trimmedText: String
  get() = this.text.toString().trim()

/** The FontType a config font name names, or null for a name that isn't one. */
fun String.toFontType(): FontType? = FontType.values().firstOrNull { it.name == this }

/** Whether the text has the form of an email address. */
fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun setVisibleOrInvisible(view: View?, isVisible: Boolean) {
  view?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun setVisibleOrGone(view: View?, isVisible: Boolean) {
  view?.visibility = if (isVisible) View.VISIBLE else View.GONE
}

/**
 * The JvmName keeps this from clashing on the JVM with the two-argument function, which has the
 * same signature.
 */
@JvmName("setVisibleOrGoneOf")
fun View?.setVisibleOrGone(isVisible: Boolean) = setVisibleOrGone(this, isVisible)

fun ConstraintLayout.setAspectRatio(viewId: Int, ratio: Double) {
  val constraintSet = ConstraintSet()
  constraintSet.clone(this)
  // The ratio is inverted before use: 0.5 becomes "2.0", which ConstraintLayout reads as width
  // over height, so the view is twice as wide as it is tall.
  constraintSet.setDimensionRatio(viewId, "${1/ratio}")
  constraintSet.applyTo(this)
}

fun CategoryMenuItem.resolveItemLabel(vennConfig: StoreConfig): String {
  // Lookup order is custom labels, then default labels, then the item's image. An empty result
  // then tries the fallback map, then the empty string.
  val label = vennConfig.infoConfig.customMenuLabels?.get(id)
    ?: vennConfig.infoConfig.defaultMenuLabels[id]
    ?: image
  // An empty value falls back to the fallback map
  return label.ifEmpty { vennConfig.infoConfig.fallbackMenuLabels[id] ?: "" }
}

fun findMenuItemById(infoConfig: InfoConfig, id: String): CategoryMenuItem? {
  val menu = infoConfig.categoryMenu
  // Parent items come before children and sub-children, so the first match in that order wins.
  val all = menu.parents + menu.children + menu.subChildren
  return all.find { it.id == id }
}

/**
 * Keeps only direct children of parentId, in list order. Each image URL comes from
 * resolveItemLabel, not from the item's own image field.
 */
fun buildChildCategories(parentId: String, vennConfig: StoreConfig, menuItems: List<CategoryMenuItem>): List<Category> {
  return menuItems
    .filter { it.parentId == parentId }
    .map { item ->
      Category(
        id = item.id,
        name = item.title,
        image = ImageConfig(url = item.resolveItemLabel(vennConfig))
      )
    }
}

fun Product.isOutfitProduct(vennConfig: StoreConfig): Boolean {
  // A missing setting counts as disabled.
  val outfitsEnabled = vennConfig.infoConfig.outfitProductsEnabled ?: false
  return outfitsEnabled && this.getTagList().contains("outfit")
}
