/*
 * Models a tree of feature switches split into tab, function and reward_coin sections, whose
 * leaves are mostly StatusBean booleans. Many section classes extend StatusBean, so a parent node
 * holds its own status next to its children; e.g. GashaponBean has a status plus coin, common and
 * lucky. A nested switch is read by walking getters, such as
 * getTab().getGashapon().getCoin().getDraw().isStatus(). Every level left unset is null, so each
 * step needs a null check. Unset booleans read false and unset ints read 0.
 */
package com.zaltevex.corelibrary.bean;

public class SwitchBean {

    public TabBean tab;
    public FunctionBean function;
    public RewardCoinBean reward_coin;

    public TabBean getTab() {
        return tab;
    }

    public FunctionBean getFunction() {
        return function;
    }

    public RewardCoinBean getReward_coin() {
        return reward_coin;
    }

    /**
     * Leaf switch holding one boolean, false when unset. It is the base of most section beans, so
     * each of those sections carries its own status too.
     */
    public static class StatusBean {

        public boolean status;

        public boolean isStatus() {
            return status;
        }
    }

    /**
     * Same shape as StatusBean but with an int status, 0 when unset; used here for adv_type and
     * adv_type_v2.
     */
    public static class IntStatusBean {

        public int status;

        public int getStatus() {
            return status;
        }
    }

    /**
     * Per-tab switches. qagame, content, mini_game, weplay_game and mini_video are plain
     * StatusBean leaves, while index, gashapon, explore and account nest further.
     */
    public static class TabBean {

        public IndexBean index;
        public GashaponBean gashapon;
        public StatusBean qagame;
        public StatusBean content;
        public StatusBean mini_game;
        public StatusBean weplay_game;
        public StatusBean mini_video;
        public ExploreBean explore;
        public AccountBean account;

        public IndexBean getIndex() {
            return index;
        }

        public GashaponBean getGashapon() {
            return gashapon;
        }

        public StatusBean getQagame() {
            return qagame;
        }

        public StatusBean getContent() {
            return content;
        }

        public StatusBean getMini_game() {
            return mini_game;
        }

        public StatusBean getWeplay_game() {
            return weplay_game;
        }

        public StatusBean getMini_video() {
            return mini_video;
        }

        public ExploreBean getExplore() {
            return explore;
        }

        public AccountBean getAccount() {
            return account;
        }

        /**
         * Tab switch with a nested gift switch, which itself has an outside switch, giving three
         * levels of status.
         */
        public static class IndexBean extends StatusBean {

            public GiftBean gift;

            public GiftBean getGift() {
                return gift;
            }

            public static class GiftBean extends StatusBean {

                public StatusBean outside;

                public StatusBean getOutside() {
                    return outside;
                }
            }
        }

        /**
         * Has its own status plus a CoinBean and two DrawBean entries, common and lucky, which
         * share one shape.
         */
        public static class GashaponBean extends StatusBean {

            public CoinBean coin;
            public DrawBean common;
            public DrawBean lucky;

            public CoinBean getCoin() {
                return coin;
            }

            public DrawBean getCommon() {
                return common;
            }

            public DrawBean getLucky() {
                return lucky;
            }

            /**
             * Coin section: its own status plus store and draw leaves.
             */
            public static class CoinBean extends StatusBean {

                public StatusBean store;
                public StatusBean draw;

                public StatusBean getStore() {
                    return store;
                }

                public StatusBean getDraw() {
                    return draw;
                }
            }

            /**
             * Draw section reused by common and lucky: its own status plus free and paid leaves.
             */
            public static class DrawBean extends StatusBean {

                public StatusBean free;
                public StatusBean paid;

                public StatusBean getFree() {
                    return free;
                }

                public StatusBean getPaid() {
                    return paid;
                }
            }
        }

        /**
         * Four leaf switches and no status of its own, since it does not extend StatusBean.
         */
        public static class AccountBean {

            public StatusBean coin_draw;
            public StatusBean gashapon_draw;
            public StatusBean lucky_draw;
            public StatusBean mini_game;

            public StatusBean getCoin_draw() {
                return coin_draw;
            }

            public StatusBean getGashapon_draw() {
                return gashapon_draw;
            }

            public StatusBean getLucky_draw() {
                return lucky_draw;
            }

            public StatusBean getMini_game() {
                return mini_game;
            }
        }

        /**
         * Inherits AccountBean's four leaves and adds its own boolean status, declared here
         * because AccountBean is not a StatusBean. Its qagame and mini_video are separate from
         * TabBean's fields of the same name.
         */
        public static class ExploreBean extends AccountBean {

            public boolean status;
            public StatusBean moment;
            public StatusBean qa_community;
            public StatusBean qagame;
            public StatusBean mini_video;

            public boolean isStatus() {
                return status;
            }

            public StatusBean getMoment() {
                return moment;
            }

            public StatusBean getQa_community() {
                return qa_community;
            }

            public StatusBean getQagame() {
                return qagame;
            }

            public StatusBean getMini_video() {
                return mini_video;
            }
        }
    }

    /**
     * Function switches: mostly StatusBean leaves, two int-valued adv types, and the nested
     * recharge and adv_rule sections.
     */
    public static class FunctionBean {

        public StatusBean open_adv;
        public IntStatusBean adv_type;
        public IntStatusBean adv_type_v2;
        public StatusBean zan_moment;
        public StatusBean watch_adv_get_coin;
        public StatusBean write_good_comment;
        public StatusBean feed_adv;
        public StatusBean screen_adv;
        public StatusBean recommend_for_game;
        public RechargeBean recharge;
        public AdvRuleBean adv_rule;

        public StatusBean getOpen_adv() {
            return open_adv;
        }

        public IntStatusBean getAdv_type() {
            return adv_type;
        }

        public IntStatusBean getAdv_type_v2() {
            return adv_type_v2;
        }

        public StatusBean getZan_moment() {
            return zan_moment;
        }

        public StatusBean getWatch_adv_get_coin() {
            return watch_adv_get_coin;
        }

        public StatusBean getWrite_good_comment() {
            return write_good_comment;
        }

        public StatusBean getFeed_adv() {
            return feed_adv;
        }

        public StatusBean getScreen_adv() {
            return screen_adv;
        }

        public StatusBean getRecommend_for_game() {
            return recommend_for_game;
        }

        public RechargeBean getRecharge() {
            return recharge;
        }

        public AdvRuleBean getAdv_rule() {
            return adv_rule;
        }

        /**
         * Recursive: wechat, tenpay and alipay are RechargeBean themselves, so each channel has
         * its own status and getter chain, and any of them may be null. Its getter is getStatus,
         * not isStatus, since it does not extend StatusBean.
         */
        public static class RechargeBean {

            public boolean status;
            public RechargeBean wechat;
            public RechargeBean tenpay;
            public RechargeBean alipay;

            public boolean getStatus() {
                return status;
            }

            public RechargeBean getWechat() {
                return wechat;
            }

            public RechargeBean getTenpay() {
                return tenpay;
            }

            public RechargeBean getAlipay() {
                return alipay;
            }
        }

        /**
         * Wraps a single RewardBean; reading a reward value takes getAdv_rule().getReward() with
         * null checks on both.
         */
        public static class AdvRuleBean {

            public RewardBean reward;

            public RewardBean getReward() {
                return reward;
            }

            /**
             * Three int values named ttad, gdt and ylb, each 0 when unset.
             */
            public static class RewardBean {

                public int ttad;
                public int gdt;
                public int ylb;

                public int getTtad() {
                    return ttad;
                }

                public int getGdt() {
                    return gdt;
                }

                public int getYlb() {
                    return ylb;
                }
            }
        }
    }

    /**
     * Three values kept as strings, so they need parsing before arithmetic.
     */
    public static class RewardCoinBean {

        public String evaluate_user;
        public String watch_moment_contact;
        public String support_answer;

        public String getEvaluate_user() {
            return evaluate_user;
        }

        public String getWatch_moment_contact() {
            return watch_moment_contact;
        }

        public String getSupport_answer() {
            return support_answer;
        }
    }
}
