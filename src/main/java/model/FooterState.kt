package model

/**
 * Icon, title and subtitle of the dashboard's header or footer row.
 */
class FooterState(val iconRes: Int?, val title: String?, val subtitle: String?)
