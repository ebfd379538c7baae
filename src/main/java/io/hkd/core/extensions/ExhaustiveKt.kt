/*
 * Returns its receiver unchanged, so a when statement must be used as an expression.
 */
package io.hkd.core.extensions

/**
 * 当处理密封（sealed）分支处理类时，如果想要返回值，则需要穷举所有类型，即分支覆盖所有的类型。此时该方法能够起到一定效果，而如果当前分支类不是用密封类，也没速度的成本。
 */
val <T> T.exhaustive: T
    inline get() = this
