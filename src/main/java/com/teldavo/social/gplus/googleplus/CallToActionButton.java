package com.teldavo.social.gplus.googleplus;

/**
 * call to action button enumeration
 */

public enum CallToActionButton {
    /**
     * Constant names are the wire values: getAction and the share flow pass name() through
     * toString(), so renaming a constant changes the label sent with the share.
     */
    ACCEPT, //Accept - The person accepts something, e.g. an invitation from a friend or a redeemable coupon from a brand page.
    ACCEPT_GIFT, //Accept gift - The person accepts a gift e.g. "Accept 5 week all access pass!".
    ADD, //Add - The person adds something, e.g. an account to follow, an item to a to-do list, a photo to their phone, or media to their queue.
    ADD_FRIEND, //Add friend - The person adds someone as a friend or connection.
    ADD_ME, //Add me - The person requests someone else as a new friend or connection.
    ADD_TO_CALENDAR, //Add to calendar - The person adds an item to their calendar.
    ADD_TO_CART, //Add to cart - The person adds an item to a shopping cart.
    ADD_TO_FAVORITES, //Add to favorites - The person adds an item to a favorites list.
    ADD_TO_QUEUE, //Add to queue - The person adds an item to the next on a list e.g. a video to a watch queue.
    ADD_TO_WISH_LIST, //Add to wish list - The person adds an item to a wish list, e.g with Google Now.
    ANSWER, //Answer - The person answers something, e.g. for an interview question, or to confirm a response to an email.
    ANSWER_QUIZ, //Answer quiz - The person answers a question e.g. on a test.
    APPLY, //Apply - The person applies for something e.g. completes application for a job with a company.
    ASK, //Ask - The person asks someone else e.g. someone at a company for more information.
    ATTACK, //Attack - The person attacks someone else e.g. in a battle game.
    BEAT, //Beat - The person beats someone else e.g. in a sports event.
    BID, //Bid - The person wins in a competition e.g. an auction.
    BOOK, //Book - The person books something, e.g. accommodation or a taxi.
    BOOKMARK, //Bookmark - The person marks something to read later, e.g. a page or article to read.
    BROWSE, //Browse - The person browses something, e.g. a page or app.
    BUY, //Buy - The person buys something, e.g. a ticket from a retailer.
    CAPTURE, //Capture - The person captures a photo using a device.
    CHALLENGE, //Challenge - The person challenges someone else e.g. in a sports event.
    CHANGE, //Change - The person changes an aspect of their environment e.g. their phone theme.
    CHAT, //Chat - The person chats with others via messages.
    CHECKIN, //Check in - The person checks in to a location e.g using the Google+ app.
    COLLECT, //Collect - The person collects something, e.g. a gift or game item.
    COMMENT, //Comment - The person comments on an item.
    COMPARE, //Compare - The person compares an item with another, e.g. prices.
    COMPLAIN, //Complain - The person complains about something to another e.g. The company.
    CONFIRM, //Confirm - The person confirms something is correct or true.
    CONNECT, //Connect - The person connects with someone else.
    CONTRIBUTE, //Contribute - The person contributes to something, e.g. paying for a dinner share in a group.
    COOK, //Cook - The person cooks food or something else, e.g. a store experience.
    CREATE, //Create - The person creates something, e.g. an update, a claim, or a report.
    DEFEND, //Defend - The person defends against an attack.
    DINE, //Dine - The person goes to a restaurant, e.g. with a "Book dinner" call to action.
    DISCOVER, //Discover - The person discovers something, e.g. within an app.
    DISCUSS, //Discuss - The person discusses something e.g.  participates in a group.
    DONATE, //Donate - The person donates to a cause or ongoing program, e.g. a "Donate mobile account to your charity".
    DOWNLOAD, //Download - The person downloads something, e.g. a file or app.
    EARN, //Earn - The person earns currency or credit, e.g. in a gambling app.
    EAT, //Eat - The person eats something, e.g. at a restaurant.
    EXPLAIN, //Explain - The person explains something, e.g. their situation to a customer support agent.
    FIND, //Find - If your site is locationally based, it may help searchers to conduct a search to find one of your locations. For example, you could use the Find Locations annotation to direct persons to a location-based landing page.
    FIND_A_TABLE, //Find a table for a restaurant booking.
    FOLLOW, //Follow - The person follows someone else e.g. a brand on Google+, Twitter, or some other social network.
    GET, //Get - The person acquires something, such as an item for free or with credit.
    GIFT, //Gift - The person gifts something, e.g. a gift card.
    GIVE, //Give - The person gives something to or does something for another. For example, a "vote to approve cause" action would register a person's vote for a certain charity.
    GO, //Go - The person goes somewhere by car, train, or some other type of transport.
    HELP, //Help - The person helps someone e.g. another person asking for support.
    IDENTIFY, //Identify - The person identifies or matches themselves to an item.
    INSTALL, //Install - The person installs something e.g. an app on their phone.
    INSTALL_APP, //Install an app from the Google Play Store.
    INTRODUCE, //Introduce - The person introduces themselves or an item to someone else, e.g. through a telephone call.
    INVITE, //Invite - The person invites another to join something.
    JOIN, //Join - The person joins a conversation, as in a G+ messaging chat.
    JOIN_ME, //Join me - The person asks others to join them . part of something.
    LEARN, //Learn - The person learns about a new topic, e.g. on a website.
    LEARN_MORE, //Learn more
    LISTEN, //Listen - The person listens to something such as a recorded speech.
    MAKE, //Make - The person makes something e.g. an own payment.
    MATCH, //Match - The person matches something, e.g. a product.
    MESSAGE, //Message - The person messages others via messaging services, e.g. the Google Play Games messaging feature.
    OPEN, //Open - The person opens something, e.g. a page, a file, an app, or some other item.
    OPEN_APP, //Open an app on a device
    OWN, //Own - The person owns something, e.g. in a game.
    PAY, //Pay - The person pays somebody for something.
    PIN, //Pin - The person pins an item.
    PIN_IT, //Pin it .  Useful on visual objects like art, photos, icons, and so on.
    PLAN, //Plan - The person makes a plan, e.g. for a future event.
    PLAY, //Play - The person plays a game, song, video or other form of media.
    PURCHASE, //Purchase - The person purchases an item, e.g. A pair of shoes.
    RATE, //Rate - The person rates something, such as an item in a store.
    READ, //Read - The person reads something such as a web page or book.
    READ_MORE, //Read  more - The person desires to read more on the subject.
    RECOMMEND, //Recommend - The person recommends something, e.g. to another.
    RECORD, //Record - The person records something via a device such as a cam recorder.
    REDEEM, //Redeem - The person redeems something, e.g. a coupon to buy a prize.
    REGISTER, //Register - The person registers on a web site, e.g. using Google+ sign-in.
    REPLY, //Reply - The person replies to another, e.g. a text.
    RESERVE, //Reserve - The person reserves something.
    REVIEW, //Review - The person reviews something, e.g. in Google Play.
    RSVP, //RSVP - The person responds to an invitation, e.g. to an event or party.
    SAVE, //Save - The person saves an item.
    SAVE_OFFER, //Save for later - The person saves an offer for future use.
    SEE_DEMO, //See demo - A person might see a video demo before purchasing a software license.
    SELL, //Sell - The person sells something.
    SEND, //Send - The person sends something to someone else.
    SIGN_IN, //Sign in - The person signs in, e.g. to a web site.
    SIGN_UP, //Sign up - The person subscribes to something, e.g. a newsletter.
    START, //Start - The person starts something, e.g. a game.
    STOP, //Stop - The person stops something, e.g. some ongoing media.
    SUBSCRIBE, //Subscribe - The person subscribes to something such as a podcast or magazine.
    TAKE_QUIZ, //Take a quiz - A person might take a quiz or online self-evaluation to learn more about a potential health condition.
    TAKE_TEST, //Take a test - A person might take an online test about a medical problem.
    TRY_IT, //Try it
    UPVOTE, //Upvote - The person upvotes something, e.g. on Google Products.
    USE, //Use - The person uses something.
    VIEW, //View - The person views something such as a web page or map.
    VIEW_ITEM, //View item (e.g. on a map).
    VIEW_MENU, //View menu - A person might want to view a restaurant menu before going to the restaurant or to learn more about meal portion and calorie info.
    VIEW_PROFILE, //View profile - The person views a profile, e.g. a business profile or IMDB page.
    VISIT, //Visit - The person visits something, such as a web site or designated location.
    VOTE, //Vote - The person votes on something, e.g. in a poll.
    WANT, //Want - The person wants something, e.g. on a wish list.
    WANT_TO_SEE, // want to see - The person desires to see something on the subject.
    WANT_TO_SEE_IT, //Want to see it
    WATCH, //Watch - The person watches something, e.g. a video or show.
    WATCH_TRAILER, //Watch trailer
    WISH, //Wish - The person wishes something, e.g. a happy birthday.
    WRITE, //Write - The person writes something, e.g. a comment in a web site.
    /**
     * Fallback label. getAction returns it for a null button, and GooglePlusShareManager uses its
     * name when a deep link is given without a label. Keep this constant even if others are
     * removed.
     */
    CREATE_ITEM
}
