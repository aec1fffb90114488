package com.zalrotia.grapes.common.validation

/**
 * Input rules of the account forms: the account is a mainland mobile number, the verification
 * code 4 to 6 digits, the password 6 to 16 letters, digits or symbols without blanks.
 */
object Validator {
    private val ACCOUNT = Regex("^1\\d{10}$")
    private val CODE = Regex("^\\d{4,6}$")
    private val PASSWORD = Regex("^\\S{6,16}$")

    fun isValidAccount(account: String): Boolean = ACCOUNT.matches(account)

    fun isValidVerificationCode(code: String): Boolean = CODE.matches(code)

    fun isValidPassword(password: String): Boolean = PASSWORD.matches(password)
}
