package listeners

/** Told which crumb of a Breadcrumbs row was tapped, by its index. */
interface BreadcrumbListener {
    fun breadcrumbClicked(id: Int)
}
