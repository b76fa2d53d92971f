package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

object NumberFormatUtils {

    /** The value rounded half up to one decimal, e.g. 22.49 gives "22.5". */
    @JvmStatic
    fun format(value: Float): String =
        BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).toPlainString()
}
