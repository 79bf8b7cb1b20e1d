// Stand-in for the outside code-input view library the SDK's digit field is built on (not served by
// any registry reached here): an EditText that keeps a fixed number of digit fields, the paints and
// sizes a subclass draws them with, and a listener told of every change of the entered code.
package codeinput

import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class CodeInputView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /** Which fields get the highlight paint while the view has focus. */
    enum class HighlightType { ALL_FIELDS, CURRENT_FIELD, COMPLETED_FIELDS, NO_FIELDS }

    interface OnCodeCompleteListener {
        fun onCodeEntered(enteredText: String)
    }

    private val density = resources.displayMetrics.density

    var numberOfFields = 6
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
            requestLayout()
        }

    /** Gap between two fields; -1 means none was set, and [defaultDistanceInBetween] is used. */
    var distanceInBetween = -1f
    val defaultDistanceInBetween = 8 * density
    var singleFieldWidth = 0f
        private set
    var yPadding = 2 * density
    var lineThickness = 1 * density
    var highLightThickness = 2 * density
    var highlightType = HighlightType.CURRENT_FIELD
    var blinkIntervalMs = 500L
    var cursorOn = true
    var lastBlinkTimeMillis = 0L

    val cursorVisible: Boolean get() = isCursorVisible

    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val hintPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var completeListener: OnCodeCompleteListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        background = null
        textPaint.textAlign = Paint.Align.CENTER
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                invalidate()
                completeListener?.onCodeEntered(s?.toString() ?: "")
            }
        })
        updatePaints()
    }

    /** The listener hears the whole entered code after every change. */
    fun setOnTextCompleteListener(listener: OnCodeCompleteListener) {
        completeListener = listener
    }

    /** The digit in field [index], or null while that field is empty. */
    fun characterAt(index: Int): Char? = text?.let { if (index < it.length) it[index] else null }

    private fun updatePaints() {
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        hintPaint.color = currentHintTextColor
        hintPaint.textSize = textSize
        fieldPaint.color = currentHintTextColor
        fieldPaint.strokeWidth = lineThickness
        highlightPaint.color = currentTextColor
        highlightPaint.strokeWidth = highLightThickness
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        singleFieldWidth = (w - paddingLeft - paddingRight).toFloat() / numberOfFields
        updatePaints()
    }
}
