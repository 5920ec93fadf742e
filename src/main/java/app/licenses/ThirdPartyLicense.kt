package app.licenses

/**
 * One library of the licences screen: its name and its licence, a URL or the licence text.
 */
data class ThirdPartyLicense(val libraryName: String, val licenseContent: String)
