package com.valtato.browser.browser

import com.valtato.browser.data.Login
import com.valtato.browser.data.Vault
import org.json.JSONObject

/**
 * Password capture and autofill. pageReady puts a watcher into the page that reports through
 * console messages: "reef:pw:form" when the page holds a password field, "reef:pw:focus" when one
 * gets focus, and "reef:pw:submit {u,p}" with what was typed when its form is sent. Sent
 * credentials wait in BTab.pending until the page is left, then raise Browser.savePrompt.
 * Private tabs take no part.
 */
object Passwords {
    private const val TAG = "reef:pw:"
    /** Tabs whose current page already offered the picker. */
    private val offered = HashSet<String>()

    // Page helpers: the password field (the focused one first), the text field before it, and a
    // value setter that page frameworks notice.
    private const val HELPERS = """var pw=function(){var a=document.activeElement;return a&&a.type=='password'?a:document.querySelector('input[type=password]')};
var user=function(p){var f=p.form||document,l=f.querySelectorAll('input[type=email],input[type=text],input[type=tel],input:not([type])'),u=null;
for(var i=0;i<l.length;i++)if(l[i].compareDocumentPosition(p)&4)u=l[i];return u};
var set=function(e,v){Object.getOwnPropertyDescriptor(HTMLInputElement.prototype,'value').set.call(e,v);
e.dispatchEvent(new Event('input',{bubbles:true}));e.dispatchEvent(new Event('change',{bubbles:true}))};"""

    private const val WATCHER = """if(window.__reefPw)return;window.__reefPw=1;
document.addEventListener('focusin',function(e){if(e.target.type=='password')console.log('reef:pw:focus')},true);
document.addEventListener('submit',function(e){var p=e.target.querySelector('input[type=password]');if(p&&p.value){var u=user(p);
console.log('reef:pw:submit '+JSON.stringify({u:u?u.value:'',p:p.value}))}},true);
if(pw())console.log('reef:pw:form');"""

    private fun run(tab: BTab, body: String) { tab.wv?.evaluateJavascript("(function(){$HELPERS$body})()", null) }
    private fun site(url: String) = Url.host(url).removePrefix("www.")

    /** Handles the watcher's messages; returns true for those, so they stay out of the console. */
    fun onConsole(tab: BTab, msg: String): Boolean {
        if (!msg.startsWith(TAG)) return false
        if (tab.private) return true
        val m = msg.removePrefix(TAG)
        when {
            m == "form" -> tab.loginForm = true
            // The picker (saved logins, or a generated password) opens once per page, in the tab on screen.
            m == "focus" -> if (tab.id == Browser.activeId && offered.add(tab.id))
                Browser.picker = true
            m.startsWith("submit ") -> runCatching { JSONObject(m.removePrefix("submit ")) }.getOrNull()?.let {
                tab.pending = Triple(tab.url, it.optString("u"), it.optString("p"))
            }
        }
        return true
    }

    /** A new page starts in [tab]: credentials sent from the page left are offered for saving. */
    fun pageLeft(tab: BTab, url: String) {
        offered.remove(tab.id); tab.loginForm = false
        val (from, user, pass) = tab.pending ?: return
        tab.pending = null
        val host = site(from)
        if (pass.isEmpty() || host.isEmpty() || url == "about:blank" || !Vault.ready() || Vault.isNever(host)) return
        val old = Vault.existing(host, user)
        if (old?.pass != pass) Browser.savePrompt = SavePrompt(host, from, user, pass, old != null)
    }

    fun pageReady(tab: BTab) { if (!tab.private) run(tab, WATCHER) }

    fun fill(tab: BTab, login: Login) =
        run(tab, "var p=pw();if(!p)return;var u=user(p);if(u)set(u,${JSONObject.quote(login.user)});set(p,${JSONObject.quote(login.pass)});")

    /** Fills [pw] into every password field, so a new-password form's repeat field matches. */
    fun fillPassword(tab: BTab, pw: String) =
        run(tab, "document.querySelectorAll('input[type=password]').forEach(function(e){set(e,${JSONObject.quote(pw)})});")
}
