/*
 * Builds UserDatabaseEntity rows from either a full User or just a UserToken, always under the
 * shared USER_PRIMARY_KEY.
 */
@file:JvmName("UserDatabaseEntityKt")

package it.jalbedex.app.data.repository.user.database

import it.jalbedex.app.domain.usecase.user.info.User
import it.jalbedex.app.domain.usecase.user.token.UserToken

/**
 * The language is stored by its code and the company as an embedded entity; optional flags are
 * copied unchanged.
 */
fun User.toDatabaseEntity() = UserDatabaseEntity(
    primaryKey = UserDatabaseEntity.USER_PRIMARY_KEY,
    id = id,
    accessToken = accessToken,
    refreshToken = refreshToken,
    isNew = isNew,
    firstName = firstName,
    lastName = lastName,
    email = email,
    referralCode = referralCode,
    is4booksPremium = is4booksPremium,
    isTheUpdatePremium = isTheUpdatePremium,
    communicationLanguage = communicationLanguage?.code,
    emailMarketing = emailMarketing,
    userVerified = userVerified,
    isFreemium = isFreemium,
    isOldFreemium = isOldFreemium,
    isAiPremium = isAiPremium,
    companyB2B = b2BCompany?.toDatabaseCompanyB2bEmbeddedEntity()
)

/**
 * The profile columns stay null, so toUser on this entity returns null until profile data is
 * written.
 */
fun UserToken.toDatabaseEntity() = UserDatabaseEntity(
    primaryKey = UserDatabaseEntity.USER_PRIMARY_KEY,
    id = id,
    accessToken = token,
    refreshToken = refreshToken,
    isNew = isNew,
    userVerified = userVerified
)
