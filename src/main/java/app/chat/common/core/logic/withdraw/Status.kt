package app.chat.common.core.logic.withdraw

/** How a load of records ended: SUCCEED, or FAILED when the server was unreachable or refused. */
enum class Status {
    SUCCEED,
    FAILED
}
