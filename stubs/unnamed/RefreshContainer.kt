// Stand-in for androidx.swiperefreshlayout's SwipeRefreshLayout, the pull-to-refresh parent of the
// error WebView: while enabled, a downward pull over its threshold calls the refresh listener.
package unnamed

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup

class RefreshContainer(context: Context) : ViewGroup(context) {
    var isRefreshing = false
    private var listener: (() -> kotlin.Unit)? = null
    private var startY = 0f
    private val threshold = 64 * resources.displayMetrics.density

    fun setOnRefreshListener(listener: () -> kotlin.Unit) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) startY = event.y
        // Unlike SwipeRefreshLayout, which intercepts only while its child cannot scroll up, this
        // stub intercepts any downward pull past 64dp, whatever the child's scroll position.
        return isEnabled && !isRefreshing && event.actionMasked == MotionEvent.ACTION_MOVE && event.y - startY > threshold
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // No spinner is drawn or dragged here, unlike SwipeRefreshLayout; only the flag and
        // listener change on release.
        if (event.actionMasked == MotionEvent.ACTION_UP && isEnabled && !isRefreshing && event.y - startY > threshold) {
            isRefreshing = true
            listener?.invoke()
        }
        return true
    }

    /** Like SwipeRefreshLayout, the content fills the container whatever its layout params. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), getDefaultSize(suggestedMinimumHeight, heightMeasureSpec))
        val width = MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY)
        val height = MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.EXACTLY)
        for (i in 0 until childCount) getChildAt(i).measure(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(paddingLeft, paddingTop, paddingLeft + child.measuredWidth, paddingTop + child.measuredHeight)
        }
    }
}
