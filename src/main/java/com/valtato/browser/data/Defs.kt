/*
 * Registry of every setting the app reads. Each Def names its key, its row kind, its section and
 * its default; a Snap falls back to that default for a key that was never stored, so a default's
 * type matches how the key is read (Boolean for toggles, String for choices and text, a number for
 * sliders). Defs of one section stay adjacent, because the settings screen draws a section title
 * above the first def of each section. Action defs hold the command the settings screen runs.
 */
package com.valtato.browser.data

enum class Kind { Toggle, Choice, Slider, Text, Action }

object Defs {
    val all: List<Def> = listOf(
        Def("preset", "Theme", "Look", Kind.Choice, "reef", options = listOf("reef" to "Reef", "liquid" to "Liquid UI")),
        Def("mode", "Dark mode", "Look", Kind.Choice, "system", keywords = "night amoled black light", options = listOf("system" to "System", "light" to "Light", "dark" to "Dark", "amoled" to "Black")),
        Def("colorSource", "Colours from", "Look", Kind.Choice, "preset", keywords = "color material you wallpaper", options = listOf("preset" to "Theme", "system" to "Wallpaper", "custom" to "Accent")),
        Def("accent", "Accent colour", "Look", Kind.Choice, "#1E88A8", keywords = "color", options = listOf("#1E88A8" to "Teal", "#2E7D32" to "Green", "#3949AB" to "Indigo", "#8E24AA" to "Purple", "#D81B60" to "Pink", "#E53935" to "Red", "#FF8800" to "Orange", "#6D4C41" to "Brown")),
        Def("palette", "Palette style", "Look", Kind.Choice, "TonalSpot", keywords = "color", options = listOf(
            "TonalSpot" to "Tonal", "Vibrant" to "Vibrant", "Expressive" to "Expressive", "Fidelity" to "Fidelity", "Content" to "Content",
            "Rainbow" to "Rainbow", "FruitSalad" to "Fruit salad", "Neutral" to "Neutral", "Monochrome" to "Monochrome")),
        Def("font", "Font", "Look", Kind.Choice, "sans", keywords = "typeface text", options = listOf("sans" to "Sans", "rounded" to "Rounded", "serif" to "Serif", "mono" to "Mono", "display" to "Condensed")),
        Def("radius", "Corner radius", "Look", Kind.Slider, 24f, keywords = "round shape", min = 0f, max = 40f, step = 2f, unit = "dp"),
        Def("icons", "Icons", "Look", Kind.Choice, "rounded", options = listOf("rounded" to "Rounded", "filled" to "Filled", "outlined" to "Outlined", "sharp" to "Sharp")),
        Def("glassStyle", "Glass", "Look", Kind.Choice, "blur", "How bars and panels show the page behind them", "blur liquid transparency", listOf("off" to "Off", "blur" to "Blur", "liquid" to "Liquid Glass")),
        Def("glass", "Glass strength", "Look", Kind.Slider, 0.6f, keywords = "blur transparency", min = 0f, max = 1f, step = 0.05f),
        Def("glassDensity", "Liquid Glass density", "Look", Kind.Slider, 0.45f, keywords = "refraction", min = 0f, max = 1f, step = 0.05f),
        Def("animSpeed", "Animation speed", "Look", Kind.Slider, 1f, keywords = "motion", min = 0.5f, max = 2f, step = 0.25f, unit = "×"),
        Def("reduceMotion", "Reduce motion", "Look", Kind.Choice, "system", keywords = "animation", options = listOf("system" to "System", "on" to "On", "off" to "Off")),
        Def("batterySaver", "Battery saver", "Look", Kind.Toggle, false, "Fewer effects and animated wallpapers", "power"),
        Def("toolbar", "Toolbar", "Layout", Kind.Choice, "top", keywords = "address bar bottom", options = listOf("top" to "Top", "bottom" to "Bottom")),
        Def("tabBar", "Tab bar", "Layout", Kind.Choice, "top", keywords = "tabs strip sidebar", options = listOf("top" to "Top", "bottom" to "Bottom", "side" to "Sidebar")),
        Def("sidebarSide", "Sidebar side", "Layout", Kind.Choice, "left", keywords = "tabs", options = listOf("left" to "Left", "right" to "Right")),
        Def("sidebarWidth", "Sidebar width", "Layout", Kind.Slider, 280f, keywords = "tabs", min = 200f, max = 360f, step = 10f, unit = "dp"),
        Def("tabLabels", "Tab labels", "Layout", Kind.Choice, "titles", keywords = "sidebar strip", options = listOf("titles" to "Titles", "icons" to "Icons only")),
        Def("density", "Spacing", "Layout", Kind.Choice, "normal", keywords = "density compact", options = listOf("compact" to "Compact", "normal" to "Normal", "roomy" to "Roomy")),
        Def("hideOnScroll", "Hide bars on scroll", "Layout", Kind.Toggle, true, keywords = "toolbar fullscreen"),
        Def("homeNewTab", "Start page in new tabs", "Browsing", Kind.Toggle, true, "When off, new tabs open the start address", "home"),
        Def("startUrl", "Start address", "Browsing", Kind.Text, "", "Used when new tabs don't open the start page", "home url"),
        Def("editHome", "Customise start page", "Browsing", Kind.Action, "editHome", keywords = "home widgets wallpaper"),
        Def("restoreTabs", "Restore tabs", "Browsing", Kind.Toggle, true, "Reopen your tabs when Reef starts", "session"),
        Def("textZoom", "Text size", "Browsing", Kind.Slider, 100, keywords = "zoom font", min = 50f, max = 200f, step = 10f, unit = "%"),
        Def("jsDefault", "JavaScript", "Browsing", Kind.Toggle, true, "Sites can still be set one by one", "js script"),
        Def("desktopDefault", "Desktop sites", "Browsing", Kind.Toggle, false, "Ask for desktop pages by default", "user agent"),
        Def("webDark", "Darken web pages", "Browsing", Kind.Toggle, false, keywords = "dark night"),
        Def("signinCompat", "Sign-in compatibility", "Browsing", Kind.Choice, "auto", "How Reef identifies itself to sign-in pages", "google user agent firefox", listOf("auto" to "Automatic", "firefox" to "Always Firefox", "off" to "Off")),
        Def("engine", "Search engine", "Search", Kind.Choice, "google", options = listOf("google" to "Google", "brave" to "Brave", "ddg" to "DuckDuckGo", "bing" to "Bing")),
        Def("suggest", "Search suggestions", "Search", Kind.Toggle, true, "Sends what you type to the search engine"),
        Def("blockAds", "Block ads and trackers", "Privacy", Kind.Toggle, true, keywords = "adblock"),
        Def("blockPopups", "Block pop-ups", "Privacy", Kind.Toggle, true, keywords = "popup windows"),
        Def("httpsOnly", "HTTPS only", "Privacy", Kind.Toggle, true, "Upgrade insecure addresses to HTTPS", "secure ssl"),
        Def("safeBrowsing", "Safe Browsing", "Privacy", Kind.Toggle, true, "Warn about dangerous sites", "malware phishing"),
        Def("dnt", "Do Not Track", "Privacy", Kind.Toggle, true, "Also sends Global Privacy Control", "gpc"),
        Def("cookies", "Cookies", "Privacy", Kind.Choice, "firstParty", keywords = "third party", options = listOf("all" to "Allow all", "firstParty" to "Block third-party", "none" to "Block all")),
        Def("saveHistory", "Save history", "Privacy", Kind.Toggle, true),
        Def("clearOnExit", "Clear data on exit", "Privacy", Kind.Toggle, false, keywords = "history cookies cache"),
        Def("sitePerms", "Reset site permissions", "Privacy", Kind.Action, "sitePerms", keywords = "location camera microphone"),
        Def("clearData", "Clear browsing data", "Privacy", Kind.Action, "clearData", keywords = "history cookies cache"),
        Def("vault", "Passwords", "Passwords", Kind.Action, "vault", keywords = "logins vault"),
        Def("pwLock", "Lock after", "Passwords", Kind.Slider, 5, "Minutes of inactivity, 0 means never", "vault timeout", min = 0f, max = 60f, step = 5f, unit = " min"),
        Def("account", "Sync account", "Sync", Kind.Action, "account", keywords = "sign in"),
        Def("export", "Export settings", "Data", Kind.Action, "export", keywords = "backup"),
        Def("import", "Import settings", "Data", Kind.Action, "import", keywords = "restore backup"),
        Def("about", "About Reef", "About", Kind.Action, "about", keywords = "version"),
    )

    /** Switched on the account screen, which also marks the data for upload; not listed in Settings. */
    private val syncKinds: List<Def> = listOf(
        Def("syncSettings", "Sync settings and start page", "Sync", Kind.Toggle, true),
        Def("syncBookmarks", "Sync bookmarks and spaces", "Sync", Kind.Toggle, true),
        Def("syncTabs", "Sync open tabs", "Sync", Kind.Toggle, true),
        Def("syncHistory", "Sync history", "Sync", Kind.Toggle, false),
        Def("pwSync", "Sync passwords", "Sync", Kind.Toggle, false, keywords = "vault logins"),
    )

    val byKey: Map<String, Def> = (all + syncKinds).associateBy { it.key }
}
