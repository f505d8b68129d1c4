/*
 * Defines a two-field value type whose equals, hashCode and toString are written by hand, each
 * computing its result and then, inside also, printing a line if the call took over 500 ms; also
 * returns that result unchanged.
 */
package com.ralnolio.buis_shop.bean

data class Temp(
    val id: Int,
    val name: String
) {
    /**
     * Equal when same reference or when both id and name match, so Temp(1, "a") equals another
     * Temp(1, "a"); this matches hashCode below, as equal objects must hash alike.
     */
    override fun equals(other: Any?): Boolean {
        val startTime = System.currentTimeMillis()
        /**
         * After compilation, it is 'this === other || (other is Temp && this.id == other.id && this.name == other.name)'
         */
        return (this === other || (other is Temp && this.id == other.id && this.name == other.name)).also {
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/Temp/equals --> execution time : (${costTime}ms)")
        }
    }

    /**
     * name is a non-null String, so its hashCode is called directly. Worked: Temp(1, "a") gives 1
     * * 31 + 97 = 128; a large id wraps on Int overflow, which still gives equal objects equal
     * hashes.
     */
    override fun hashCode(): Int {
        val startTime = System.currentTimeMillis()
        /**
         * After compilation, it is 'this.id * 31 + (this.name != null ? this.name.hashCode() : 0)'
         */
        return (this.id * 31 + this.name.hashCode()).also {
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/Temp/hashCode --> execution time : (${costTime}ms)")
        }
    }

    /**
     * Temp(2, "x") renders as Temp(id=2, name=x).
     */
    override fun toString(): String {
        val startTime = System.currentTimeMillis()
        /**
         * After compilation, it is '"Temp(id=" + this.id + ", name=" + this.name + ")"'
         */
        return ("Temp(id=" + this.id + ", name=" + this.name + ')').also {
            val costTime = System.currentTimeMillis() - startTime
            if (costTime > 500)
                println("com/ralnolio/buis_shop/bean/Temp/toString --> execution time : (${costTime}ms)")
        }
    }
}
