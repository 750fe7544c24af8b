package cm.lib.core.`in`

/** Marks a manager created by CMLibFactory. */
interface ICMMgr
