// Stand-in for androidx.swiperefreshlayout's SwipeRefreshLayout, the pull-to-refresh parent of the
// error WebView: while enabled, a downward pull over its threshold calls the refresh listener.
package unnamed

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

class RefreshContainer(context: Context) : FrameLayout(context) {
    var isRefreshing = false
    private var listener: (() -> kotlin.Unit)? = null
    private var startY = 0f
    private val threshold = 64 * resources.displayMetrics.density

    fun setOnRefreshListener(listener: () -> kotlin.Unit) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) startY = event.y
        return isEnabled && !isRefreshing && event.actionMasked == MotionEvent.ACTION_MOVE && event.y - startY > threshold
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_UP && isEnabled && !isRefreshing && event.y - startY > threshold) {
            isRefreshing = true
            listener?.invoke()
        }
        return true
    }
}
