package com.skt.tmaphot.viewmodel

import com.skt.tmaphot.base.BaseViewModel
import com.skt.tmaphot.navigator.TermsSelectNavigator
import com.skt.tmaphot.repository.Repository

/**
 * description: 가입 약관 선택
 */
class TermsSelectViewModel(private val repository: Repository) : BaseViewModel<TermsSelectNavigator>()
