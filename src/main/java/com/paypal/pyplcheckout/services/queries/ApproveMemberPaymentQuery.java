/*
 * Builds the text of a GraphQL mutation that approves a member payment. Two flags decide whether a
 * primary funding option argument, a list of secondary funding option ids, both or neither are
 * added. get supplies the fixed opening of the variable list and the fixed header of the
 * approveMemberPayment call. getMutation grows both pieces with the optional fragments and
 * combines them with a fixed body, and get then passes the whole text through
 * IndentTrimmer.trimIndent. The class is a singleton reached through INSTANCE and holds no mutable
 * state.
 */
package com.paypal.pyplcheckout.services.queries;

import stringjoin.PairJoin;

import textjoin.TripleJoin;

import indent.IndentTrimmer;

/**
 * Has a private constructor and only the INSTANCE field, so every caller goes through the one
 * shared object. Neither method reads a field of this class, so the text depends only on the
 * arguments passed in.
 */
public final class ApproveMemberPaymentQuery {

    /**
     * Entry point for callers, and the four flag combinations give four query variants. (false,
     * false) declares only $token, $selectedAddressId, $preferredFundingOptionId and
     * $setStickyFiRequired. (true, false) adds $primaryFundingOptionId, (false, true) adds
     * $secondaryFundingOptionIds, and (true, true) adds both with primary first. In every variant
     * the caller must send a non-null token, because $token is declared String!, while the other
     * declared variables are nullable and may be omitted.
     */
    public final String get(boolean withPrimaryFundingOption, boolean withSecondaryFundingOptions) {
        // Opens the mutation and its variable list but stops before the closing parenthesis,
        // ending on a newline plus indentation. As a result, a declaration placed after this text
        // by getMutation lands inside the variable list on its own line.
        final String queryVariableStart = "\n            mutation APPROVE_MEMBER_PAYMENT(\n                $token: String!\n" + "                $selectedAddressId: String\n" + "                $preferredFundingOptionId: String\n" + "                $setStickyFiRequired: Boolean\n            ";
        // Closes the variable list, opens the selection set and starts the argument list of
        // approveMemberPayment without closing it. Optional arguments placed after this text, and
        // then the fixed arguments at the start of the body, all sit inside that one argument
        // list.
        final String queryVariableEnd = "\n            ) {\n                " + "approveMemberPayment (\n            ";
        // Trimming runs once on the fully assembled text, so the added fragments and the fixed
        // body are trimmed together. Calling getMutation directly skips this step and returns the
        // untrimmed string.
        return IndentTrimmer.trimIndent(getMutation(withPrimaryFundingOption, withSecondaryFundingOptions, queryVariableStart, queryVariableEnd));
    }

    /**
     * The parameters are reassigned locally, and the caller's strings stay unchanged because Java
     * passes references by value and strings are immutable. Any prefixes may be passed in, but the
     * fixed body expects the end text to leave an argument list open, as the text from get does.
     */
    public final String getMutation(boolean withPrimaryFundingOption, boolean withSecondaryFundingOptions, String queryVariableStart, String queryVariableEnd) {

        // Each flag adds two fragments in step: a variable declaration to the start text and the
        // matching argument to the end text. GraphQL requires every declared variable to be used
        // and every used variable to be declared, so adding only one half of a pair would make the
        // operation invalid.
        if (withPrimaryFundingOption) {
            // Declared as a nullable String, so even in this variant a request may send null or
            // leave the value out.
            queryVariableStart = PairJoin.join(queryVariableStart, "$primaryFundingOptionId: String");
            // The trailing comma matches the fixed arguments below; GraphQL treats commas as
            // insignificant, so it is harmless whether or not more arguments follow.
            queryVariableEnd = PairJoin.join(queryVariableEnd, "primaryFundingOptionId: $primaryFundingOptionId,");
        }

        // Checked after the primary flag, so with both flags set the primary declaration and
        // argument come before the secondary ones in their lists. The two conditions are
        // independent, and neither excludes the other.
        if (withSecondaryFundingOptions) {
            // [String!] is a nullable list of non-null strings: the list itself may be null or
            // absent, but no element sent in it may be null.
            queryVariableStart = PairJoin.join(queryVariableStart, "$secondaryFundingOptionIds: [String!]");
            queryVariableEnd = PairJoin.join(queryVariableEnd, "secondaryFundingOptionIds: $secondaryFundingOptionIds,");
        }

        // Passes three pieces to TripleJoin.join: the variable list opening with its optional
        // declarations, the call header with its optional arguments, and the fixed body below. The
        // body begins with the four fixed arguments and closes the argument list. It then selects
        // paymentContingencies (3-D Secure data, card CVV confirmation, SEPA mandate and bank
        // account checks), the cart with addresses, amounts, items and total, the shipping
        // addresses and the buyer profile. Its final braces close the selection and the mutation
        // opened in get, so a change to either header needs a matching change here.
        return TripleJoin.join(queryVariableStart, queryVariableEnd,

                "\n                    token: $token, \n" +
                        "                    selectedAddressId: $selectedAddressId, \n" +
                        "                    preferredFundingOptionId: $preferredFundingOptionId,\n" +
                        "                    setStickyFiRequired: $setStickyFiRequired,\n" +
                        "                ) { \n" +
                        "                    paymentContingencies {\n" +
                        "                        threeDomainSecure {\n" +
                        "                          status\n" +
                        "                          encryptedId\n" +
                        "                          redirectUrl {\n" +
                        "                              href\n" +
                        "                           }\n" +
                        "                           method\n" +
                        "                           parameter\n" +
                        "                           experience\n" +
                        "                        }\n" +
                        "                        threeDSContingencyData {\n" +
                        "                            name\n" +
                        "                            causeName\n" +
                        "                            resolution {\n" +
                        "                                type\n" +
                        "                                resolutionName\n" +
                        "                                paymentCard {\n" +
                        "                                    id\n" +
                        "                                    type\n" +
                        "                                    number\n" +
                        "                                    encryptedNumber\n" +
                        "                                    bankIdentificationNumber\n" +
                        "                                    billingAddress { \n" +
                        "                                        country\n" +
                        "                                        fullAddress\n" +
                        "                                    }\n" +
                        "                                    expireYear\n" +
                        "                                    expireMonth\n" +
                        "                                    currencyCode\n" +
                        "                                    cardProductClass\n" +
                        "                                    partialFpan\n" +
                        "                                } \n" +
                        "                                contingencyContext {\n" +
                        "                                    source\n" +
                        "                                    reason\n" +
                        "                                    referenceId\n" +
                        "                                    deviceDataCollectionUrl {\n" +
                        "                                        href\n" +
                        "                                    } \n" +
                        "                                    jwtSpecification { \n" +
                        "                                        jwtIssuer\n" +
                        "                                        jwtOrgUnitId\n" +
                        "                                        type\n" +
                        "                                        jwtDuration\n" +
                        "                                    }\n" +
                        "                                }\n" +
                        "                            }\n" +
                        "                        }\n" +
                        "                        confirmCreditCardCvvData {\n" +
                        "                            lastFourDigits\n" +
                        "                        }\n" +
                        "                        sepaMandateAcceptanceNeeded {\n" +
                        "                            id\n" +
                        "                        }\n" +
                        "                        needConsentForBankAccountInfoRetrieval {\n" +
                        "                            encryptedId\n" +
                        "                        }\n" +
                        "                        needRealTimeBalanceForBankAccount {\n" +
                        "                            encryptedId\n" +
                        "                        }\n" +
                        "                    }\n" +
                        "                    cart {\n" +
                        "                        cartId\n" +
                        "                        paymentId\n" +
                        "                        billingToken\n" +
                        "                        intent\n" +
                        "                        returnUrl {\n" +
                        "                            href\n" +
                        "                        }\n" +
                        "                        shippingAddress {\n" +
                        "                            firstName\n" +
                        "                            lastName\n" +
                        "                            line1\n" +
                        "                            line2\n" +
                        "                            city\n" +
                        "                            state\n" +
                        "                            postalCode\n" +
                        "                            country\n" +
                        "                        }\n" +
                        "                        billingAddress {\n" +
                        "                            firstName\n" +
                        "                            lastName\n" +
                        "                            line1\n" +
                        "                            line2\n" +
                        "                            city\n" +
                        "                            state\n" +
                        "                            postalCode\n" +
                        "                            country\n" +
                        "                        }\n" +
                        "                        amounts {\n" +
                        "                            discount {\n" +
                        "                                currencyCode\n" +
                        "                                currencyValue\n" +
                        "                            }\n" +
                        "                            handlingFee {\n" +
                        "                                currencyCode\n" +
                        "                                currencyValue\n" +
                        "                            }\n" +
                        "                            insurance {\n" +
                        "                                currencyCode\n" +
                        "                                currencyValue\n" +
                        "                            }\n" +
                        "                            shipping {\n" +
                        "                                currencyCode\n" +
                        "                                currencyValue\n" +
                        "                            }\n" +
                        "                            shippingAndHandling {\n" +
                        "                                currencyCode\n" +
                        "                                currencyValue\n" +
                        "                            }\n" +
                        "                            shippingDiscount {\n" +
                        "                                currencyCode\n" +
                        "                                currencyValue\n" +
                        "                            }\n" +
                        "                            subtotal {\n" +
                        "                                currencyCode\n" +
                        "                                currencyValue\n" +
                        "                            }\n" +
                        "                            tax {\n" +
                        "                                currencyCode\n" +
                        "                                currencyValue\n" +
                        "                            }\n" +
                        "                            total {\n" +
                        "                                currencyCode\n" +
                        "                                currencyValue\n" +
                        "                            }\n" +
                        "                        }\n" +
                        "                        items {\n" +
                        "                            description\n" +
                        "                            name\n" +
                        "                            quantity\n" +
                        "                            unitPrice {\n" +
                        "                                currencyCode\n" +
                        "                                currencyValue\n" +
                        "                            }\n" +
                        "                            total {\n" +
                        "                                currencyCode\n" +
                        "                                currencyValue\n" +
                        "                            }\n" +
                        "                            sku\n" +
                        "                            itemOptionSelections {\n" +
                        "                                name\n" +
                        "                                description\n" +
                        "                            }\n" +
                        "                        }\n" +
                        "                        total {\n" +
                        "                            currencyCode\n" +
                        "                            currencyValue\n" +
                        "                        }\n" +
                        "                    }\n" +
                        "                    shippingAddresses {\n" +
                        "                        isPrimary\n" +
                        "                        addressId\n" +
                        "                        line1\n" +
                        "      \t                line2\n" +
                        "                        city\n" +
                        "                        state\n" +
                        "                        postalCode\n" +
                        "                        country\n" +
                        "                        fullAddress\n" +
                        "                        isSelected\n" +
                        "                    }       \n" +
                        "                    buyer {\n" +
                        "                        userId\n" +
                        "                        email {\n" +
                        "                            stringValue\n" +
                        "                        }\n" +
                        "                        name {\n" +
                        "                            givenName\n" +
                        "                            middleName\n" +
                        "                            familyName\n" +
                        "                        }\n" +
                        "                        addresses {\n" +
                        "                            fullAddress\n" +
                        "                        }\n" +
                        "                        phones {\n" +
                        "                            number\n" +
                        "                        }\n" +
                        "                    }\n" +
                        "                }\n" +
                        "            } \n" +
                        "        ");
    }

    /**
     * Private, so INSTANCE is the only object of this class; no other constructor exists.
     */
    private ApproveMemberPaymentQuery() {
    }

    /**
     * Created eagerly during class initialization, which the JVM completes before any thread can
     * read the field, so no extra locking is needed.
     */
    public static final ApproveMemberPaymentQuery INSTANCE = new ApproveMemberPaymentQuery();
}
