package us.zoom.proguard

/** Makes a `when` an expression, so the compiler checks that every case is listed. */
val <T> T.exhaustive: T
    get() = this

object ExhaustiveUtils {
    fun <T> exhaustive(value: T): T = value
}
