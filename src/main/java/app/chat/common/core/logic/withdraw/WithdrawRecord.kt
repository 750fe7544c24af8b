package app.chat.common.core.logic.withdraw

/** One withdrawal: the amount in yuan, the time it was asked for and its state, as the server sends them. */
data class WithdrawRecord(val amount: String?, val time: String?, val status: String?)
