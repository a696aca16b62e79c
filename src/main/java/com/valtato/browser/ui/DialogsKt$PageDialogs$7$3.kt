package com.valtato.browser.ui
